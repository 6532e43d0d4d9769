/*
 * Supplies videos for a category and playlist pair, or a whole learning-video bundle.
 */
package app.videodata

import video.LearningVideoBundle
import video.Video
import video.VideoCategoryId
import video.VideoPlaylistId

interface VideoSource {
    fun fetchVideos(id: VideoCategoryId, pid: VideoPlaylistId): ArrayList<Video>
    fun fetchVideoPage(): LearningVideoBundle
}
