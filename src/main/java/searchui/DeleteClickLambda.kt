/*
 * Turns a row position into its history id and passes that id to onDeleteClick.
 */
package searchui

class DeleteClickLambda(private val adapter: SearchHistoryAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val historyId = adapter.currentList[position].id
        adapter.onDeleteClick(historyId)
    }
}
