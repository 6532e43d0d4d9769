/*
 * Chord lookup: search techniques by chord and sub-chord, or list groups, optionally filtered.
 */
package chord.source

import app.model.chord.ChordModel
import app.model.chord.ChordTechniqueModel

interface ChordSource {

  fun searchChords(chord: String, subChord: String): List<ChordTechniqueModel>?

  fun listGroups(filtered: Boolean): List<ChordModel>
}
