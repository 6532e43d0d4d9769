/*
 * A named playlist with a priority that refers back to its category id.
 */
package video

data class VideoPlaylist(
    val id: VideoPlaylistId,
    val name: String,
    val priority: Int,
    val categoryId: VideoCategoryId
)
