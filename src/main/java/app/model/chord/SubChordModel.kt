/*
 * A named variant of a chord, listing its fingering techniques in order.
 */
package app.model.chord

data class SubChordModel(
    val name: String,
    val techniques: List<ChordTechniqueModel>,
)
