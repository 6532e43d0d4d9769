/*
 * Returns the running process name through the platform's static Application.getProcessName call.
 */
package app.network

import android.app.Application

object ProcessNameProvider {

    fun getCurrentProcessName(): String {
        return Application.getProcessName()
    }
}
