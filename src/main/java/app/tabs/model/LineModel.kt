package app.tabs.model

/**
 * A single lyric line whose text may be null.
 */
data class LineModel(
    val line: String?
)
