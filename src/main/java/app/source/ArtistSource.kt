/*
 * Supplies artists by query and filter, or as a full list.
 */
package app.source

import app.model.chord.ChordModel
import app.model.chord.ChordTechniqueModel

interface ArtistSource {
    fun searchArtists(query: String, filter: String): List<ChordTechniqueModel>?
    fun loadArtists(forceRefresh: Boolean): List<ChordModel>
}
