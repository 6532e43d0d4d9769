/*
 * Reacts to each combined load state through a flag that it shares with the caller. A Loading
 * refresh sets the flag and calls h0 on the list. The next NotLoading state calls g0 and clears
 * the flag. A refresh error shows its localized message.
 */
package app.allsong

import com.privonix.guitarchord.feature.allsong.listing.AllSongListingFragment
import kotlin.jvm.internal.Ref
import pagination.CombinedPageLoadStates
import pagination.PageLoadState
import ui.showMessage

class LoadStateListener(
    val flag: Ref.BooleanRef,
    val fragment: AllSongListingFragment
) : Function1<CombinedPageLoadStates, Unit> {

    override fun invoke(loadStates: CombinedPageLoadStates) {
        val refreshLoadState = loadStates.refresh

        // Because the flag is cleared here, g0 runs once for each refresh rather than on every
        // NotLoading emission.
        if (refreshLoadState is PageLoadState.NotLoading && flag.element) {
            AllSongListingFragment.getBinding(fragment).rvAllSongs.g0()
            flag.element = false
        }

        if (refreshLoadState is PageLoadState.Loading) {
            flag.element = true
            AllSongListingFragment.getBinding(fragment).rvAllSongs.h0()
        }

        // Show the refresh error to the user
        if (refreshLoadState is PageLoadState.Error) {
            val context = fragment.requireContext()
            context.showMessage(refreshLoadState.error.localizedMessage)
        }
    }
}
