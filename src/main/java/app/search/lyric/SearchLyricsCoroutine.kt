/*
 * Runs a lyric search for a query and publishes loading, success or error states on the view
 * model's lyricResults. The search runs on Dispatchers.IO, and each hit becomes a
 * SearchLyricViewItem with an excerpt around the match. Failures are reported through crashlytic
 * before an error result is posted.
 */
package app.search.lyric

import app.result.Result
import com.privonix.guitarchord.feature.search.lyric.SearchLyricViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun searchLyrics(searchLyricViewModel: SearchLyricViewModel, query: String) {
    searchLyricViewModel.lyricResults.setLoading()

    runCatching {
        val searchLyricViewItems = withContext(Dispatchers.IO) {
            searchLyricViewModel.searchWithLyric.execute(query)
                    .map {
                        // Excerpt of the lyric around the match, up to 20 characters on each side
                        val subLyric = if (it.lyric.isNotEmpty()) {
                            // For example, a 100-character lyric with a 4-character query at index
                            // 50 gives firstIndex 30, lastIndex 74 and "..." on both sides. If the
                            // query is absent, indexOf returns -1 and the excerpt starts at 0.
                            val lyricIndex = it.lyric.indexOf(string = query, ignoreCase = true)
                            var firstIndex = 0
                            var lastIndex = it.lyric.length
                            var firstDots = ""
                            var lastDots = "..."

                            if (lyricIndex - 20 >= 0) {
                                firstIndex = lyricIndex - 20
                                firstDots = "..."
                            }
                            if (lyricIndex + query.length + 20 < it.lyric.length) {
                                lastIndex = lyricIndex + query.length + 20
                            } else {
                                lastDots = ""
                            }

                            val subtext = it.lyric.substring(firstIndex, lastIndex)

                            firstDots + subtext + lastDots
                        } else {
                            ""
                        }
                        SearchLyricViewItem(
                                it.id,
                                it.name,
                                it.artist,
                                subLyric
                        )
                    }
        }
        delay(500)
        searchLyricViewModel.lyricResults.setSuccess(searchLyricViewItems)
    }.onFailure { error ->
        if (error is CancellationException) throw error
        searchLyricViewModel.crashlytic.handle(error)

        val errorMessage = error.message ?: "Something went wrong"
        searchLyricViewModel.lyricResults.postValue(Result.Error(error, errorMessage))
    }
}
