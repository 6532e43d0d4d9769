/*
 * One chord fingering: starting fret, index-finger technique and holding techniques, marked
 * Java-serializable.
 */
package app.model.chord

import java.io.Serializable

data class ChordTechniqueModel(
    val startingFret: Int,
    val indexFingerTechnique: FingerTechnique,
    val holdingTechniques: List<HoldingTechnique>
) : Serializable
