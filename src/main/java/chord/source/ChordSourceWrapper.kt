/*
 * Adapts a ChordSource to ArtistSource, forwarding artist search and load calls unchanged to chord
 * search and group listing.
 */
package chord.source

import app.model.chord.ChordModel
import app.model.chord.ChordTechniqueModel
import app.source.ArtistSource

class ChordSourceWrapper(private val source: ChordSource) : ArtistSource {

  override fun searchArtists(chord: String, subChord: String): List<ChordTechniqueModel>? {
    return source.searchChords(chord, subChord)
  }

  override fun loadArtists(filtered: Boolean): List<ChordModel> {
    return source.listGroups(filtered)
  }
}
