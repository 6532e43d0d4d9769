/*
 * A named video category with an integer priority and a typed id.
 */
package video

data class VideoCategory(
    val id: VideoCategoryId,
    val name: String,
    val priority: Int
)
