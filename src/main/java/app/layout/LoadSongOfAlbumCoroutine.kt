/*
 * Loads the songs of one album into the view model's LiveData, mapping each stored song to a
 * TabItem and reporting failures.
 */
package app.layout

import app.result.Result
import app.tabs.adapter.TabItem
import com.privonix.guitarchord.feature.allalbums.eachalbum.EachAlbumSongViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

suspend fun EachAlbumSongViewModel.loadSongOfAlbum(albumName: String) {
    // Loading is posted first, then exactly one of Success or Error unless cancelled.
    songsState.postValue(Result.Loading())
    runCatching {
        val songs = getSongsOfAlbum.execute(albumName).map {
            TabItem(
                tabId = it.id, title = it.name, artist = it.artist
            )
        }
        // Success is posted half a second after the fetch finishes.
        delay(500)
        songsState.postValue(Result.Success(songs))
    }.onFailure {
        // Cancellation is rethrown so the coroutine stops without posting Error or reaching
        // crashlytic.
        if (it is CancellationException) throw it
        crashlytic.handle(it)
        songsState.postValue(Result.Error(it, it.message ?: "Something went wrong"))
    }
}
