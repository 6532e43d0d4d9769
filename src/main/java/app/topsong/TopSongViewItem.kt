package app.topsong

import app.tabs.adapter.TabItem

/**
 * One ranking card holds its period, the names of its top three songs and the whole ranking.
 */
data class TopSongViewItem(
    val topSongType: TopSongType,
    val topSongOne: String,
    val topSongTwo: String,
    val topSongThree: String,
    val songs: List<TabItem> = emptyList()
) {
    override fun toString(): String {
        return "TopSongViewItem(topSongType=$topSongType, topSongOne=$topSongOne, topSongTwo=$topSongTwo, topSongThree=$topSongThree)"
    }
}
