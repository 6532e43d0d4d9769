/*
 * Holds a month's popular songs between the start and end date strings and maps them into a
 * MonthPopular, turning each entry into its song.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import app.popular.MonthPopular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonthlyPopularSongResponse(
    @Json(name = "start") val start: String,
    @Json(name = "end") val end: String,
    @Json(name = "data") val data: List<SinglePopularSongResponse>,
) {
    val summary = MonthPopular(
        startDate = start,
        endDate = end,
        songs = data.map { it.song },
    )
}
