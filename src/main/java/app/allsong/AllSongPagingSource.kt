/*
 * Serves songs page by page from one in-memory list: each load fetches the whole selection through
 * the use case, maps each result to a TabItem and slices out a 20-item window for the requested
 * page. Pages are numbered from 1. The previous key is always null, so paging runs only forward,
 * and the next key is page + 1 for as long as a slice has items. Any exception is sent to the
 * crash handler and returned as LoadResult.Error.
 */
package app.allsong

import app.crash.ExceptionHandler
import app.tabs.adapter.TabItem
import kotlinx.coroutines.delay
import androidx.paging.PagingSource
import androidx.paging.PagingState
import searchdata.GetSelectionUseCase

class AllSongPagingSource(
    val crashlytic: ExceptionHandler,
    val getAllSong: GetSelectionUseCase
) : PagingSource<Int, TabItem>() {

    val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, TabItem>): Int? {
        // For example, anchor 45 gives 45 / 20 + 1 = page 3, which covers items 40 to 59.
        return state.anchorPosition?.let { anchor -> anchor / pageSize + 1 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TabItem> {
        try {
            val page = params.key ?: 1

            val input = Unit
            val chords = getAllSong.execute(input)

            val chordList = chords.toMutableList().map { searchData ->
                TabItem(
                    searchData.id,
                    searchData.name,
                    searchData.artist
                )
            }

            val pageItems = mutableListOf<TabItem>()
            if (chordList.isNotEmpty()) {
                // Page 3 starts at (3 - 1) * 20 = 40, and a start at or past the list size leaves
                // the page empty.
                val start = (page - 1) * pageSize
                if (start < chordList.size) {
                    when {
                        // With 45 items, page 3 ends at 40 + 20 = 60, which is past 45, so the
                        // slice is cut to items 40 to 44.
                        start.plus(pageSize) > chordList.size -> {
                            val subList = chordList.subList(start, chordList.size)
                            pageItems.addAll(subList)
                        }
                        else -> {
                            val end = start.plus(pageSize)
                            val subList = chordList.subList(start, end)
                            pageItems.addAll(subList)
                        }
                    }
                }
            }

            // A short last page still gets a next key, so one more load returns an empty page, and
            // only that empty page ends pagination.
            val nextKey: Int? = if (pageItems.isEmpty()) {
                null
            } else {
                page.plus(1)
            }

            // Every load waits 800 ms before it returns its page.
            delay(800)
            return LoadResult.Page(
                pageItems,
                null,
                nextKey
            )
        } catch (error: Exception) {
            crashlytic.handle(error)
            return LoadResult.Error(error)
        }
    }
}
