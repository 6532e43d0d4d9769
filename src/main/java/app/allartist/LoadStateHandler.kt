/*
 * Reacts to load-state changes on the all-artists list through a shared loading flag. A refresh in
 * progress sets the flag and calls h0. The first not-loading refresh after that calls g0 once and
 * clears the flag, and a refresh error shows its localized message.
 */
package app.allartist

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.privonix.guitarchord.feature.allartist.AllArtistFragment
import kotlin.jvm.internal.Ref
import ui.ViewUtils

class LoadStateHandler(
    private val loading: Ref.BooleanRef,
    private val fragment: AllArtistFragment
) : (CombinedLoadStates) -> Unit {
    override operator fun invoke(loadState: CombinedLoadStates) {
        val refresh = loadState.refresh
        val isNotLoading = refresh is LoadState.NotLoading


        if (isNotLoading && loading.element) {
            fragment.binding.rvAllArtists.g0()
            loading.element = false
        }

        if (refresh is LoadState.Loading) {
            loading.element = true
            fragment.binding.rvAllArtists.h0()
        }

        if (refresh is LoadState.Error) {
            ViewUtils.showMessage(fragment.requireContext(), refresh.error.localizedMessage)
        }
    }
}
