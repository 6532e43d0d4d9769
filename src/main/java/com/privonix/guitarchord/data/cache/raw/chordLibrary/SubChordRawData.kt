/*
 * Holds one chord variant's name and list of playing ways, and converts them into a SubChordModel.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import app.model.chord.SubChordModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubChordRawData(
    @Json(name = "name") val name: String,
    @Json(name = "ways") val ways: List<ChordTechniqueRawData>
) {
    /**
     * Maps each way through toChordTechnique in list order; an empty list yields an empty
     * technique list.
     */
    fun toSubChord(): SubChordModel {
        return SubChordModel(name, ways.map { it.toChordTechnique() })
    }
}
