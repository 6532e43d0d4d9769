package app.tabs.adapter

/**
 * Relays a clicked position to the adapter's onItemClick with the tab there.
 */
class TabItemClickHandler(private val adapter: TabListAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.currentList[position])
    }
}
