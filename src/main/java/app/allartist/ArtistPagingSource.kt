/*
 * Serves artists in pages of 20 by fetching the whole title list on every load and slicing out the
 * requested page. Keys are 1-based page numbers and there is no backward paging. An empty slice
 * ends the list, and any exception is reported before being returned as an error.
 */
package app.allartist

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.crash.ExceptionHandler
import kotlinx.coroutines.delay
import searchdata.GetTitleUseCase

class ArtistPagingSource(
    private val crashlytic: ExceptionHandler,
    private val getAllArtist: GetTitleUseCase
) : PagingSource<Int, ArtistViewItem>() {

    private val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, ArtistViewItem>): Int? {
        // Maps the anchor to its page, e.g. anchor 45 gives 45 / 20 + 1 = 3.
        return state.anchorPosition?.let { anchor -> anchor / pageSize + 1 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArtistViewItem> {
        return try {
            val nextPageNumber = params.key ?: 1

            val chords = getAllArtist.execute(Unit).toMutableList()

            val newList = chords.map { chord -> ArtistViewItem(chord.artist) }


            val artists = mutableListOf<ArtistViewItem>()

            if (newList.isNotEmpty()) {
                // With 45 items, page 3 takes indices 40 until 60, clamped to 45. Page 4 starts at
                // 60, past the end, so its slice stays empty and nextKey becomes null.
                val from = (nextPageNumber - 1) * pageSize
                var to = from + pageSize

                if (from < newList.size) {
                    if (to > newList.size) to = newList.size

                    artists.addAll(newList.subList(from, to))
                }
            }

            val nextKey: Int? = if (artists.isEmpty()) null else nextPageNumber + 1


            delay(800)
            LoadResult.Page(data = artists, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            crashlytic.handle(e)
            LoadResult.Error(e)
        }
    }
}
