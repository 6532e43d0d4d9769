/*
 * Serves albums in pages of 20. Every load fetches the whole album list, slices out the requested
 * page and waits 800 ms before returning it. Keys are 1-based page numbers with no previous key,
 * and paging ends after the first empty page. Failures go to the crash handler and come back as an
 * error result.
 */
package app.album

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.ExceptionHandler
import kotlinx.coroutines.delay
import searchdata.GetNameUseCase

class AllAlbumPagingSource(
    private val crashlytic: ExceptionHandler,
    private val getAllAlbum: GetNameUseCase,
) : PagingSource<Int, AlbumViewItem>() {
    private val pageSize = 20
    /**
     * Maps the anchor back to a page. For example, position 45 gives 45 / 20 + 1 = page 3.
     */
    override fun getRefreshKey(state: PagingState<Int, AlbumViewItem>) =
        state.anchorPosition?.let { it / pageSize + 1 }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumViewItem> {
        try {
            val page = params.key ?: 1
            val allAlbum = getAllAlbum.execute(Unit).toMutableList()
            val albumItems = allAlbum.map { AlbumViewItem(it.album) }

            val enabled = mutableListOf<AlbumViewItem>()

            // Slice the requested page out of the full album list.
            kotlin.run {
                if (albumItems.isEmpty()) return@run
                // With 50 albums, page 3 gives s = 40 and e = 60, which is clipped to indices 40
                // to 50. Page 4 gives s = 60, past the end, so the slice is empty.
                val s = (page - 1) * pageSize
                val e = s + pageSize
                if (s < albumItems.size) {
                    if (e > albumItems.size) {
                        enabled.addAll(albumItems.subList(s, albumItems.size))
                    } else {
                        enabled.addAll(albumItems.subList(s, e))
                    }
                }
            }

            val nextKey = when {
                enabled.isEmpty() -> null
                else -> page + 1
            }
            delay(800)
            return LoadResult.Page(
                data = enabled,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            crashlytic.handle(e)
            return LoadResult.Error(e)
        }
    }
}
