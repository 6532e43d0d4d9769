package com.privonix.guitarchord.data.network.api.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import video.Point
import video.Video
import video.VideoCategoryId
import video.VideoId
import video.VideoPlaylistId

@JsonClass(generateAdapter = true)
data class VideoResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "short_description") val shortDescription: String,
    @Json(name = "description") val description: String,
    @Json(name = "video_link") val videoLink: String,
    @Json(name = "thumbnail_link") val thumbnailLink: String,
    @Json(name = "unlock_point") val unlockPoint: Int,
    @Json(name = "priority") val priority: Int,
    @Json(name = "category_id") val categoryId: Int,
    @Json(name = "playlist_id") val playlistId: Int,
) {
    /**
     * Arguments are positional, so their order must match the Video constructor; swapping the
     * several String fields, such as description and shortDescription, would still compile.
     */
    fun toDomain(): Video = Video(
        VideoId(id), name, shortDescription, description, videoLink, thumbnailLink, Point(unlockPoint),
        priority, VideoCategoryId(categoryId), VideoPlaylistId(playlistId), false
    )
}
