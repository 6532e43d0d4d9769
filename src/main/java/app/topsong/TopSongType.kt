package app.topsong

/**
 * The ranking period of a top-song card.
 */
enum class TopSongType {
    TODAY,
    LAST_WEEK,
    LAST_MONTH
}
