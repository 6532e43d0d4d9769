package app.tabs.model

/**
 * The colors in which chords can be shown
 */
enum class ChordColor {
    /**
     * Chords color white
     */
    White,
    /**
     * Chords color blue, this is the default color
     */
    Blue,
    /**
     * Chords color red
     */
    Red,
    /**
     * Chords color green
     */
    Green
}
