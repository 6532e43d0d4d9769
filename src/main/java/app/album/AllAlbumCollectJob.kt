/*
 * Collects the fragment adapter's load states and switches between the empty-state group and the
 * album list once loading has finished. collectLoadStates suspends while it collects, so it must
 * be started from a coroutine.
 */
package app.album

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.privonix.guitarchord.feature.allalbums.AllAlbumFragment
import extensions.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class AllAlbumCollectJob(val fragment: AllAlbumFragment) {

    suspend fun collectLoadStates() = fragment.adapter.loadStateFlow.collect(
        AlbumEmptyStateCollector(fragment)
    )

    class AlbumEmptyStateCollector(val fragment: AllAlbumFragment) : FlowCollector<CombinedLoadStates> {
        override suspend fun emit(value: CombinedLoadStates) {
            // Acts only when refresh is idle and no pages remain to append, so the empty view
            // cannot show while later pages are still loading.
            if (value.refresh is LoadState.NotLoading && value.append.endOfPaginationReached) {
                if (fragment.adapter.itemCount < 1) {
                    fragment.binding!!.groupEmpty.setVisible(true)
                    fragment.binding!!.rvAllAlbums.setVisible(false)
                } else {
                    fragment.binding!!.groupEmpty.setVisible(false)
                    fragment.binding!!.rvAllAlbums.setVisible(true)
                }
            }
        }

    }
}
