package app.topsongdetail

import app.tabs.adapter.TabItem

/**
 * The title and the songs of one ranking, shown by the top-song detail list.
 */
data class TopSongDetailData(
    val detailName: String,
    val songs: List<TabItem>
)
