/*
 * Handles a tap on an album result by posting a clear-search event through the shared view model.
 * It then navigates to the album's song screen and passes the album name under the "albumName"
 * bundle key.
 */
package com.privonix.guitarchord.feature.search.album

import android.os.Bundle
import com.privonix.guitarchord.R
import searchalbum.SearchAlbumViewItem

class AlbumClickHandler(private val fragment: SearchAlbumFragment) :
    (SearchAlbumViewItem) -> Unit {

    override fun invoke(item: SearchAlbumViewItem) {
        fragment.searchSharedViewModel.clearSearchEvent.postValue(Unit)
        val albumName = item.albumName
        val bundle = Bundle()
        bundle.putString("albumName", albumName)
        fragment.navController.navigate(
            R.id.action_fragmentSearch_to_fragmentEachAlbumSong,
            bundle,
            null)
    }
}
