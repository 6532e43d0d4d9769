/*
 * Drives the album list's shimmer placeholder from refresh load states, with a shared boolean ref
 * recording that a shimmer is showing. Loading sets the flag and shows the shimmer, and NotLoading
 * hides it and clears the flag. Error hides it and shows the error message as a toast.
 */
package app.album

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.privonix.guitarchord.feature.allalbums.AllAlbumFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import util.ViewUtils

internal class AllAlbumLoadStateObserver(
    private val state: Ref.BooleanRef,
    private val fragment: AllAlbumFragment
) : Lambda<Unit>(1), (CombinedLoadStates) -> Unit {
    override fun invoke(loadStates: CombinedLoadStates) {

        // Because the flag is checked, repeated NotLoading states after one hide do not call
        // hideShimmerAdapter again.
        if (loadStates.refresh is LoadState.NotLoading && state.element) {
            fragment.binding!!.rvAllAlbums.hideShimmerAdapter()
            state.element = false
        }
        if (loadStates.refresh is LoadState.Loading){
            state.element = true
            fragment.binding!!.rvAllAlbums.showShimmerAdapter()
        }
        // Errors hide the shimmer and raise a toast; the flag is left unchanged.
        if (loadStates.refresh is LoadState.Error) {
            fragment.binding!!.rvAllAlbums.hideShimmerAdapter()
            ViewUtils.showToast(
                fragment.requireContext(),
                msg = (loadStates.refresh as LoadState.Error).error.localizedMessage
            )
        }
    }
}
