/*
 * Holds the JSON root object, whose single "EBGDAE" key carries the list of chord entries.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChordLibraryRawData(
    @Json(name = "EBGDAE") val forEBGDAE: List<ChordRawData>,
)
