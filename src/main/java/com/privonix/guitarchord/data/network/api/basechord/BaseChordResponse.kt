/*
 * One song entry as sent by the server; every field is required and non-null, and the artist value
 * is read from the key artis.
 */
package com.privonix.guitarchord.data.network.api.basechord

import app.chords.ChordEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseChordResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "artis") val artist: String,
    @Json(name = "album") val album: String,
    @Json(name = "status") val status: ChordEvent,
    @Json(name = "patch") val patch: Int,
    @Json(name = "link") val link: String,
)
