/*
 * Deletes an entry, then reloads and republishes the full history so the shown list matches
 * storage.
 */
package searchui

import com.privonix.guitarchord.feature.search.SearchViewModel
import app.search.SearchHistoryId

suspend fun SearchViewModel.deleteSearchHistory(historyItem: SearchHistoryId) {
    deleteSearchHistory.execute(historyItem)
    val searchHistory = getAllSearchHistory.execute(Unit).map {
        SearchHistoryItem(id = it.id, keyword = it.keyword)
    }
    this.searchHistory.setSuccess(searchHistory)
}
