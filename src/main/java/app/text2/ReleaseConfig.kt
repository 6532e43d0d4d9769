/*
 * Exposes one string obtained from secretKey("release"), computed when the object first
 * initializes.
 */
package app.text2

import com.privonix.guitarchord.data.network.AuthModel

internal object ReleaseConfig : AuthModel() {
    val releaseKey: String = secretKey("release")
}
