/*
 * One search result row holding the song's id, its labels and the searched keyword.
 */
package searchsong

import app.chords.ChordId

data class SearchSongViewItem(
    val songId: ChordId,
    val songName: String,
    val artist: String,
    val searchingKeyword: String
)
