package app.topsong

/**
 * Relays a clicked position to the adapter's onItemClick with the ranking card there.
 */
class TopSongItemClickHandler(private val adapter: TopSongAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.currentList[position])
    }
}
