/*
 * A typed integer id for a video playlist, kept apart from other ids.
 */
package video

data class VideoPlaylistId(val value: Int)
