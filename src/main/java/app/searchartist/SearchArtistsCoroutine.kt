/*
 * Runs one artist search for a keyword and publishes the outcome to the view model's artistsState.
 * The state goes to loading first. On success it gets the mapped items after a 500 ms pause. On
 * failure it gets an Error.
 */
package app.searchartist

import app.result.Result
import com.privonix.guitarchord.feature.search.artist.SearchArtistViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class SearchArtistsCoroutine(private val viewModel: SearchArtistViewModel, private val keyword: String) {
    suspend operator fun invoke() {
        viewModel.artistsState.setLoading()
        try {
            val list = viewModel.searchArtist.execute(keyword)
            val mapped = list.map { SearchArtistViewItem(it.artist, keyword) }
            delay(500L)
            viewModel.artistsState.setSuccess(mapped)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            viewModel.crashlytic.handle(t)
            // The fallback text is used when the Throwable has no message.
            val msg = t.message ?: "Something went wrong"
            viewModel.artistsState.postValue(Result.Error(t, msg))
        }
    }
}
