/*
 * Holds a week's popular songs between the start and end date strings and maps them into a
 * WeekPopular, turning each entry into its song.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import app.popular.WeekPopular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyPopularSongResponse(
    @Json(name = "start") val start: String,
    @Json(name = "end") val end: String,
    @Json(name = "data") val data: List<SinglePopularSongResponse>,
) {
    val summary = WeekPopular(
        startDate = start,
        endDate = end,
        songs = data.map { it.song },
    )
}
