/*
 * Holds one artist name per row; equality compares that name only.
 */
package app.allartist

data class ArtistViewItem(val artistName: String)
