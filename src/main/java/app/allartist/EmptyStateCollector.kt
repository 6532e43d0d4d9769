/*
 * Switches the all-artists screen between its empty group and its list once paging has settled. It
 * acts only when refresh is not loading and appending has reached the end of pagination; any other
 * combination leaves visibility as it was.
 */
package app.allartist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.privonix.guitarchord.feature.allartist.AllArtistFragment
import kotlinx.coroutines.flow.FlowCollector
import util.CoroutineUtils

class EmptyStateCollector(
    private val fragment: AllArtistFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val refresh = value.refresh
        val endOfPaginationReached = value.append.endOfPaginationReached
        val notLoading = refresh is LoadState.NotLoading && endOfPaginationReached

        if (notLoading) {
            // Zero items shows the empty group and hides the list; otherwise the reverse.
            if (fragment.adapter.itemCount < 1) {
                CoroutineUtils.setVisible(fragment.binding.groupEmpty, true)
                CoroutineUtils.setVisible(fragment.binding.rvAllArtists, false)

            } else {
                CoroutineUtils.setVisible(fragment.binding.groupEmpty, false)
                CoroutineUtils.setVisible(fragment.binding.rvAllArtists, true)
            }
        }
    }
}
