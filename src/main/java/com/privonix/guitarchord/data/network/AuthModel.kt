/*
 * Declares two native functions that each take a build type string; they are backed by
 * "native-lib", which the companion initializer loads when the class is first initialized.
 */
package com.privonix.guitarchord.data.network

open class AuthModel {

    companion object {
        init {
            System.loadLibrary("native-lib")
        }
    }

    external fun appId(buildType: String): String

    external fun secretKey(buildType: String): String
}
