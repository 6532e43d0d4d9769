/*
 * Holds album-song screen state that outlives fragment views: a one-time fetch flag and the songs
 * state the fragment observes.
 */
package com.privonix.guitarchord.feature.allalbums.eachalbum

import app.tabs.adapter.TabItem
import androidx.lifecycle.ViewModel
import app.result.Result as AsyncViewState
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import searchdata.SearchUseCase

class EachAlbumSongViewModel(
    val crashlytic: ExceptionHandler,
    val getSongsOfAlbum: SearchUseCase,
) : ViewModel() {
    /**
     * Cleared by the fragment after the first load request.
     */
    var shouldFetchSongs: Boolean = true
    val songsState: SingleLiveEvent<AsyncViewState<List<TabItem>>> = SingleLiveEvent()
}
