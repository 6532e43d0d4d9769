/*
 * A learning video with its links, unlock cost in points, priority, category and playlist. Its
 * unlocked flag is the only mutable field.
 */
package video

data class Video(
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
    var isAlreadyUnlocked: Boolean
)
