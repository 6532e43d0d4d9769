/*
 * One artist search result together with the keyword that produced it.
 */
package app.searchartist

data class SearchArtistViewItem(
    val artistName: String,
    val searchingKeyword: String
)
