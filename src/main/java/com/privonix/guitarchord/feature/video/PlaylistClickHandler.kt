/*
 * Turns a playlist tap into a call to selectVideoPlaylist, run in the video view model's coroutine
 * scope.
 */
package com.privonix.guitarchord.feature.video

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.lanrarex.work.selectVideoPlaylist
import app.video.view.VideoPlaylistViewItem

class PlaylistClickHandler(private val fragment: LanraRexFragment) : (Int, VideoPlaylistViewItem) -> Unit {

    override fun invoke(index: Int, playlistViewItem: VideoPlaylistViewItem) {
        val viewModel = fragment.viewModel
        val videoPlaylistId = playlistViewItem.playlistId
        // Launching on viewModelScope ties the selection work to the view model's lifetime rather
        // than to the fragment's.
        viewModel.viewModelScope.launch {
            selectVideoPlaylist(
                videoPlaylistId,
                viewModel,
                index
            )
        }
    }
}
