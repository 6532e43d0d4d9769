/*
 * Looks up the item at a clicked position and passes it to the adapter's click callback, skipping
 * null items.
 */
package app.allsong

class ItemClickHandler(
    val adapter: SongListAdapter,
    holder: SongListAdapter.SongViewHolder
) : Function1<Int, Unit> {

    override fun invoke(adapterPosition: Int) {
        val item = adapter.itemAt(adapterPosition)
        if (item != null) {
            adapter.onItemClick(item)
        }
    }
}
