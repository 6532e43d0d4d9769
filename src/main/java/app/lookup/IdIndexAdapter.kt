/*
 * Exposes an IdIndexSource as a ChordIndexResolver by forwarding each lookup unchanged.
 */
package app.lookup

import app.util.resolver.ChordIndexResolver

class IdIndexAdapter(private val delegate: IdIndexSource) : ChordIndexResolver {
    override fun findIndex(id: String): Int = delegate.indexOfId(id)
}
