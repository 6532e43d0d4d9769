/*
 * Holds one song's chord data, its ChordEvent status and favourite flag.
 */
package app.chords

data class BaseChord(
    val id: ChordId,
    val name: String,
    val artist: String,
    val album: String,
    val status: ChordEvent,
    val patch: Int,
    val link: String,
    val isFavourite: Boolean,
    val lyric: String
)
