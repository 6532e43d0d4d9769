/*
 * Holds one search result row: song id, title, artist and lyric excerpt.
 */
package app.search.lyric

import app.chords.ChordId

data class SearchLyricViewItem(
        val songId: ChordId,
        val songName: String,
        val artistName: String,
        val subLyric: String
)
