package com.privonix.guitarchord.feature.allartist.eachartist

import androidx.lifecycle.ViewModel
import app.result.Result as AsyncViewState
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import searchdata.FindByNameUseCase
import app.tabs.adapter.TabItem

internal class EachArtistSongViewModel(
    val crashlytic: ExceptionHandler,
    val getSongsOfArtist: FindByNameUseCase
) : ViewModel() {

    /**
     * Holds the song list state that the fragment observes.
     */
    val songsState = SingleLiveEvent<AsyncViewState<List<TabItem>>>()

    /**
     * Starts true so the first view loads songs; the fragment clears it after launching the fetch.
     */
    var shouldLoadSongs: Boolean = true
}
