/*
 * Defines storage for search keywords: delete by id, save a keyword, and list the history.
 */
package searchhistory

import app.search.SearchHistory
import app.search.SearchHistoryId

interface SearchHistoryStore {

    fun delete(idSearchHistory: SearchHistoryId)

    fun save(keyWord: String)

    fun getHistory(): List<SearchHistory>

}
