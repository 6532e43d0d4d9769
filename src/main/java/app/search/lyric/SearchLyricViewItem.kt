package app.search.lyric

import model.SongId

/**
 * Data-class equality over all four fields drives the adapter's diffing.
 */
data class SearchLyricViewItem(
        val songId: SongId,
        val songName: String,
        val artistName: String,
        val subLyric: String
)
