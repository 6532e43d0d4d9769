/*
 * Wraps the daily, weekly and monthly popular-song responses and combines their three summaries
 * into one CorePopularModel.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import app.popular.CorePopularModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasePopularSongResponse(
    @Json(name = "daily") val daily: DailyPopularSongResponse,
    @Json(name = "weekly") val lastWeek: WeeklyPopularSongResponse,
    @Json(name = "monthly") val lastMonth: MonthlyPopularSongResponse,
) {
    /**
     * This is computed once at construction and sits outside the constructor, so equals and the
     * adapter's output leave it out.
     */
    val summary = CorePopularModel(
        daily.summary,
        lastWeek.summary,
        lastMonth.summary,
    )
}
