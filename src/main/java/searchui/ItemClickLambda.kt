/*
 * Resolves a row position to its current list item and passes it to onItemClick.
 */
package searchui

class ItemClickLambda(private val adapter: SearchHistoryAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val historyItem = adapter.currentList[position]
        adapter.onItemClick(historyItem)
    }
}
