/*
 * A typed integer id for a video, kept apart from other ids.
 */
package video

data class VideoId(val value: Int)
