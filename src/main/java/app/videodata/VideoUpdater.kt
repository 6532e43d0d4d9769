/*
 * Saves videos and reports whether a given video id was saved.
 */
package app.videodata

import video.Video
import video.VideoId

interface VideoUpdater {
    fun save(video: Video)
    fun isSaved(videoId: VideoId): Boolean
}
