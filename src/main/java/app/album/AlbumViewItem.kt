/*
 * Holds one album name as shown in the album list.
 */
package app.album

data class AlbumViewItem(val albumName: String)
