package app.topsong

/**
 * One ranking card holds its period and the names of its top three songs.
 */
data class TopSongViewItem(
    val topSongType: TopSongType,
    val topSongOne: String,
    val topSongTwo: String,
    val topSongThree: String
) {
    override fun toString(): String {
        return "TopSongViewItem(topSongType=$topSongType, topSongOne=$topSongOne, topSongTwo=$topSongTwo, topSongThree=$topSongThree)"
    }
}
