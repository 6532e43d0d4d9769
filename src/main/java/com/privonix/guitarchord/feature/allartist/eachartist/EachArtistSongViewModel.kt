/*
 * Loads one artist's songs through FindByNameUseCase and publishes Loading, then Success or Error,
 * on songsState. The fragment reads and clears shouldLoadSongs, so the load runs once per view
 * model.
 */
package com.privonix.guitarchord.feature.allartist.eachartist

import androidx.lifecycle.ViewModel
import app.result.Result as AsyncViewState
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import searchdata.FindByNameUseCase
import app.tabs.adapter.TabItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException

internal class EachArtistSongViewModel(
    val crashlytic: ExceptionHandler,
    val getSongsOfArtist: FindByNameUseCase
) : ViewModel() {

    val songsState = SingleLiveEvent<AsyncViewState<List<TabItem>>>()

    var shouldLoadSongs: Boolean = true

    suspend fun loadSongsOfArtist(artistName: String) {
        songsState.postValue(AsyncViewState.Loading())
        runCatching {
            val songs = getSongsOfArtist.execute(artistName).map { TabItem(it.id, it.name, it.artist) }
            delay(500)
            songsState.postValue(AsyncViewState.Success(songs))
        }.onFailure {
            // Cancellation is rethrown so that a cancelled coroutine is neither reported nor shown
            // as an error.
            if (it is CancellationException) throw it
            crashlytic.handle(it)
            songsState.postValue(AsyncViewState.Error(it, it.message ?: "Something went wrong"))
        }
    }
}
