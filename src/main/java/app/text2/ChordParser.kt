package app.text2

/**
 * Turns a lyric with chords into plain lyric text.
 */
interface ChordParser {
    fun stripChords(input: String): String
}
