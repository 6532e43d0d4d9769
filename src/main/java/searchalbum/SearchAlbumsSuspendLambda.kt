/*
 * Runs an album search for the view model: it marks albums as loading, maps each result's album to
 * a row tagged with the keyword, then publishes success or an error.
 */
package searchalbum

import app.result.Result
import com.privonix.guitarchord.feature.search.album.SearchAlbumViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

suspend fun SearchAlbumViewModel.searchAlbums(keyword: String) {
    albums.setLoading()
    try {
        val chords = searchAlbum.execute(keyword)
        val albumList = chords.map {
            SearchAlbumViewItem(it.album, keyword)
        }
        delay(500)
        albums.setSuccess(albumList)
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine still stops rather than being reported as a
        // failed search.
        if (t is CancellationException) throw t
        crashlytic.handle(t)
        albums.postValue(Result.Error(t, t.message ?: "Something went wrong"))
    }
}
