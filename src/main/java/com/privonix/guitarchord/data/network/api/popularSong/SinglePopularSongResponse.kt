/*
 * Maps one popular-song JSON entry, with the keys "id", "name", "artis", "album", "link" and
 * "count", into a BaseChord. The id is wrapped in ChordId, and the remaining constructor arguments
 * are fixed values.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SinglePopularSongResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "artis") val artist: String,
    @Json(name = "album") val album: String,
    @Json(name = "link") val link: String,
    @Json(name = "count") val count: Int,
) {
    val song = BaseChord(
        ChordId(id),
        name,
        artist,
        album,
        ChordEvent.Idle,
        0,
        link,
        false,
        "",
    )
}
