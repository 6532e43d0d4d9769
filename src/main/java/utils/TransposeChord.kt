package utils

private val SHARP_NAMES = listOf("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B")
private val FLAT_NAMES = listOf("C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B")
private val CHORD = Regex("^[A-G][#b]?(m|maj|min|dim|aug|sus|add|M|[0-9]|[#b+-])*(/[A-G][#b]?)?$")

/** Whether the text is a chord name (root, quality, optional bass), e.g. "C#m7" or "G/B". */
val String.isChord: Boolean get() = CHORD.matches(this)

/**
 * Moves a chord name by [shift] half steps, root and bass ("C" by 2 gives "D", "G/B" by -2 gives
 * "F/A"); sharps name the new roots. Text that is no chord comes back as it was.
 */
fun transposeChord(shift: Int, chord: String): String {
    if (!chord.isChord) return chord
    return Regex("[A-G][#b]?").replace(chord) { match ->
        val index = SHARP_NAMES.indexOf(match.value).takeIf { it >= 0 }
            ?: FLAT_NAMES.indexOf(match.value).takeIf { it >= 0 }
            ?: (SHARP_NAMES.indexOf(match.value.take(1)) + if (match.value.endsWith("#")) 1 else -1)
        SHARP_NAMES[((index + shift) % 12 + 12) % 12]
    }
}
