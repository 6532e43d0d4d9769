/*
 * Runs a song search for a view model. It first marks the results as loading, then turns each song
 * found into a row item that carries the keyword. After a 500 ms wait it publishes the rows as a
 * success, or it reports the failure and posts an error result.
 */
package searchsong

import app.result.Result
import com.privonix.guitarchord.feature.search.song.SearchSongViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

suspend fun searchSongs(
    viewModel: SearchSongViewModel,
    keyword: String
) {
    viewModel.songResults.setLoading()

    val crashlytics = viewModel.crashlytic
    val searchSongsOnly = viewModel.searchSongsOnly
    val songResults = viewModel.songResults

    val searchKeyword = keyword

    runCatching {
        val songs = searchSongsOnly(keyword)
        val viewItems = songs.map {
            SearchSongViewItem(it.id, it.name, it.artist, searchKeyword)
        }

        // The pause runs inside runCatching, so a cancellation during it lands in onFailure and is
        // rethrown there.
        delay(500L)

        songResults.setSuccess(viewItems)
    }.onFailure { error ->
        if (error is CancellationException) throw error
        crashlytics.handle(error)
        // An error with no message still shows the fixed fallback text.
        val message = error.message ?: "Something went wrong"
        songResults.postValue(Result.Error(error, message))
    }
}
