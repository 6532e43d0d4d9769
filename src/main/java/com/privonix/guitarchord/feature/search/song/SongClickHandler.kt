/*
 * Handles a tap on a search result: it asks the shared view model to clear the search, then opens
 * song detail with the item's id under "songId".
 */
package com.privonix.guitarchord.feature.search.song

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.privonix.guitarchord.R
import searchsong.SearchSongViewItem

class SongClickHandler(
        private val fragment: SearchSongFragment
) : (SearchSongViewItem) -> Unit {
    override fun invoke(item: SearchSongViewItem) {
        // postValue delivers the event later on the main thread, not right away.
        fragment.sharedViewModel.clearSearchEvent.postValue(Unit)
        fragment.findNavController().navigate(
                R.id.action_fragmentSearch_to_fragmentSongDetail,
                bundleOf(Pair("songId", item.songId.value))
        )
    }

}
