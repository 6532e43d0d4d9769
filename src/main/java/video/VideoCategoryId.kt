/*
 * A typed integer id for a video category, kept apart from other ids.
 */
package video

data class VideoCategoryId(val value: Int)
