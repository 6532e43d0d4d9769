/*
 * Groups a named chord with its named sub-chord variants.
 */
package app.model.chord

data class ChordModel(
    val name: String,
    val subChords: List<SubChordModel>,
)
