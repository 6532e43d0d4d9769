/*
 * Wraps the string id in its own type, which is compared by value.
 */
package app.search

data class SearchHistoryId(val value: String)
