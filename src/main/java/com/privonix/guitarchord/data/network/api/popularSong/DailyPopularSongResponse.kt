/*
 * Holds one day's popular songs and maps them into a DayPopular carrying the date string, turning
 * each entry into its song.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import app.popular.DayPopular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyPopularSongResponse(
    @Json(name = "date") val date: String,
    @Json(name = "data") val data: List<SinglePopularSongResponse>,
) {
    val summary = DayPopular(
        date = date,
        songs = data.map { it.song },
    )
}
