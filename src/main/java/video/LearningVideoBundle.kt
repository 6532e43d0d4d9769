/*
 * Pairs the categories and their playlists with a flat list of videos.
 */
package video

data class LearningVideoBundle(
    val videoCategoryPlaylistBundle: List<VideoCategoryPlaylistBundle>,
    val videoList: List<Video>
)
