/*
 * Display model for one video: links, unlock point, category and playlist.
 */
package app.video.view

import video.Point
import video.VideoCategoryId
import video.VideoId
import video.VideoPlaylistId

data class VideoViewItem(
    val id: VideoId,
    val name: String,
    val shortDescription: String,
    val description: String,
    val videoLink: String,
    val thumbnailLink: String,
    val unlockPoint: Point,
    val priority: Int,
    val categoryId: VideoCategoryId,
    val playlistId: VideoPlaylistId,
    var isAlreadyUnlock: Boolean,
)
