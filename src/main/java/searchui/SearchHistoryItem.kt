/*
 * Pairs a history id, which is the key for diffing and deletion, with its keyword.
 */
package searchui

import app.search.SearchHistoryId

class SearchHistoryItem(
    val id: SearchHistoryId,
    val keyword: String
)
