/*
 * Watches the adapter's load states and, once a refresh has finished and appending has reached its
 * end, shows either the empty-state group or the song list.
 */
package app.allsong

import com.privonix.guitarchord.feature.allsong.listing.AllSongListingFragment
import common.setVisible
import kotlinx.coroutines.flow.FlowCollector
import pagination.CombinedPageLoadStates
import pagination.PageLoadState

class ListingCollector(
    val fragment: AllSongListingFragment
) {

    suspend fun collectEmptyState() {
        val adapter = fragment.adapter
        // collect suspends for as long as the calling coroutine runs, and it hands every emission
        // to EmptyStateCollector.
        adapter.loadStateFlow.collect(EmptyStateCollector(fragment))
    }

    class EmptyStateCollector(
       val fragment: AllSongListingFragment
    ) : FlowCollector<CombinedPageLoadStates> {

        override suspend fun emit(value: CombinedPageLoadStates) {
            val refreshState = value.refresh
            if (refreshState is PageLoadState.NotLoading && value.append.endOfPaginationReached) { // refresh done and nothing more to append
                val adapter = fragment.adapter
                if (adapter.d() < 1) {
                    // Each branch sets both views, so a later emission can switch the screen back
                    // the other way.
                    AllSongListingFragment.getBinding(fragment).groupEmpty.setVisible(true)
                    AllSongListingFragment.getBinding(fragment).rvAllSongs.setVisible(false)
                } else {
                    AllSongListingFragment.getBinding(fragment).groupEmpty.setVisible(false)
                    AllSongListingFragment.getBinding(fragment).rvAllSongs.setVisible(true)
                }
            }
        }
    }
}
