/*
 * Immutable record of a searched keyword and the time it was searched.
 */
package app.search

import java.time.LocalDateTime

data class SearchHistory(
    val id: SearchHistoryId,
    val keyword: String,
    val date: LocalDateTime
)
