/*
 * Turns a click on a song row into navigation: the row's tab id goes into a bundle under "songId",
 * and the fragment's nav controller follows the song-detail action with no NavOptions.
 */
package com.privonix.guitarchord.feature.allartist.eachartist

import android.os.Bundle
import com.privonix.guitarchord.R
import app.tabs.adapter.TabItem

internal class SongItemClickHandler(private val fragment: EachArtistSongFragment) : (TabItem) -> Unit {
    override fun invoke(songItem: TabItem) {
        val bundle = Bundle()
        bundle.putLong("songId", songItem.tabId.value)
        fragment.navController.navigate(
            R.id.action_fragmentEachArtistSong_to_fragmentSongDetail,
            bundle,
            null
        )
    }
}
