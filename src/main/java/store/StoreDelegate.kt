/*
 * Adapts a ReadWriteStore to Session, forwarding getController to load and reset to clear.
 */
package store

import app.session.Session
import app.version.VersionCode

class StoreDelegate(private val store: ReadWriteStore) : Session {

    override fun getController(): VersionCode = store.load()

    override fun reset() {
        store.clear()
    }
}
