/*
 * A learning-video reply: a list of videos, which must be present, and a list of playlists that
 * may be absent or null.
 */
package com.privonix.guitarchord.data.network.api.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LearningVideoResponse(
    @Json(name = "playlist") val playlist: List<VideoPlaylistResponse>?,
    @Json(name = "videos") val videos: List<VideoResponse>,
)
