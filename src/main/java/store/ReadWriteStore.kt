/*
 * Declares a store that can be cleared and can load a VersionCode.
 */
package store

import app.version.VersionCode

interface ReadWriteStore {

    fun clear()
    fun load(): VersionCode
}
