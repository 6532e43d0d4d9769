/*
 * Maps a clicked row position to its list item and passes it to onItemClick.
 */
package searchsong

class ItemClickInvoker(
    private val adapter: SearchSongAdapter
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val item = adapter.currentList[position]
        adapter.onItemClick(item)
    }
}
