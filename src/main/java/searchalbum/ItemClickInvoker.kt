/*
 * Forwards a position to the adapter's onItemClick with that item from currentList.
 */
package searchalbum

class ItemClickInvoker(val adapter: AlbumListAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        return adapter.onItemClick(adapter.currentList[position])
    }
}
