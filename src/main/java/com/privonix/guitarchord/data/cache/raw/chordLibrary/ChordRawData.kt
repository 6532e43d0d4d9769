/*
 * Models one chord entry: a name plus its variants, read from the "childs" key.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChordRawData(
    @Json(name = "name") val name: String,
    @Json(name = "childs") val children: List<SubChordRawData>,
)
