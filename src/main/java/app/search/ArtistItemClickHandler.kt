package app.search

import app.searchartist.SearchArtistAdapter

/**
 * Relays a clicked position to the adapter's onItemClick with the artist there.
 */
class ArtistItemClickHandler(private val adapter: SearchArtistAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.onItemClick(adapter.currentList[position])
    }
}
