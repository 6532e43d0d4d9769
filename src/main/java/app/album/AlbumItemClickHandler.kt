/*
 * Passes the album at a clicked position to the adapter's onItemClick, skipping null items.
 */
package app.album

import kotlin.jvm.internal.Lambda

internal class AlbumItemClickHandler(private val adapter: AlbumAdapter) : Lambda<Unit>(1),
    (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.albumAt(position)?.also { adapter.onItemClick(it) }
    }
}
