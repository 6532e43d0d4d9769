/*
 * Declares a reset operation and access to a VersionCode controller.
 */
package app.session

import app.version.VersionCode

interface Session {
    fun reset()
    fun getController(): VersionCode
}
