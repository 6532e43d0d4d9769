/*
 * One search result row: an album name and the keyword that produced it.
 */
package searchalbum

data class SearchAlbumViewItem(
    val albumName: String,
    val searchingKeyword: String
)
