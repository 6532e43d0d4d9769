package app.tabs.model

/**
 * A named block of lyric lines; both name and lines may be null.
 */
data class LyricsModel(
    val name: String?,
    val lyrics: List<LineModel>?
) {
}
