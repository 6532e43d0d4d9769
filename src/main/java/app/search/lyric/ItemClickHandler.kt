/*
 * Maps a clicked adapter position to its list item and passes it to onItemClick.
 */
package app.search.lyric

class ItemClickHandler(
        private val adapter: SearchLyricAdapter
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val clickedItem = adapter.currentList[position]
        adapter.onItemClick(clickedItem)
    }
}
