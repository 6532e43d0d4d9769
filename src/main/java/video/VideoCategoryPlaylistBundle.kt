/*
 * Groups one video category with the list of playlists under it.
 */
package video

data class VideoCategoryPlaylistBundle(
    val videoCategory: VideoCategory,
    val videoPlaylist: List<VideoPlaylist>
)
