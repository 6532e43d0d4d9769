package com.privonix.guitarchord.feature.favourite

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.tabs.adapter.TabItem
import com.privonix.guitarchord.R

/**
 * Click handler for favourite song items.
 * Handles:
 * - Song item click events
 * - Scroll position tracking
 * - Navigation to song details
 */
class SongItemClickHandler(
    private val fragment: FavouriteSongsFragment
) : (TabItem) -> Unit {
    /**
     * The cast relies on the LinearLayoutManager the fragment sets in onViewBound. The item's
     * tabId is passed under the "songId" argument key.
     */
    override fun invoke(songItem: TabItem) {
        fragment.apply {
            // Store current scroll position before navigation
            viewModel.scrollPosition = (binding!!.rvFavSongs.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()

            // Navigate to song details
            navController.navigate(
                R.id.action_fragmentFavouriteSongs_to_fragmentSongDetail,
                bundleOf("songId" to songItem.tabId.value)
            )
        }
    }
}
