/*
 * Declares storage for Video items: save one, query by category and playlist, or expose the whole
 * LearningVideoBundle.
 */
package app.repository3

import video.LearningVideoBundle
import video.Video
import video.VideoCategoryId
import video.VideoPlaylistId

interface ItemRepository {

  fun saveItem(item: Video)

  fun queryItems(category: VideoCategoryId, playlist: VideoPlaylistId): List<Video>

  fun getDataSource(): LearningVideoBundle
}
