/*
 * Loads all search history into searchHistory, setting it to loading first and then to success or
 * error.
 */
package searchui

import com.privonix.guitarchord.feature.search.SearchViewModel
import app.result.Result
import kotlinx.coroutines.CancellationException

suspend fun SearchViewModel.loadAllSearchHistory() {
    searchHistory.setLoading()
    runCatching {
        val items = getAllSearchHistory.execute(Unit).map {
            SearchHistoryItem(id = it.id, keyword = it.keyword)
        }
        searchHistory.setSuccess(items)
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        // Only failures other than cancellation reach this point, because cancellation is rethrown
        // so the coroutine still stops.
        crashlytic.handle(throwable)
        val message = throwable.message ?: "Something went wrong"
        searchHistory.postValue(Result.Error(throwable, message))
    }
}
