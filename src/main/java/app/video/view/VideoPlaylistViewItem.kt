/*
 * Display model for one playlist, tied to its category, with mutable selection.
 */
package app.video.view

import video.VideoCategoryId
import video.VideoPlaylistId

data class VideoPlaylistViewItem(
    val playlistId: VideoPlaylistId,
    val name: String,
    val priority: Int,
    val categoryId: VideoCategoryId,
    var isSelected: Boolean = false
)
