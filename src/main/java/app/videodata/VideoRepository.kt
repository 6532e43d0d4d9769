package app.videodata

import app.points.PointSource
import app.repository3.ItemRepository
import app.reward.LanlaTia
import video.LearningVideoBundle
import video.Video
import video.VideoCategoryId
import video.VideoPlaylistId

class VideoRepository(
    private val source: VideoSource,
    private val updater: VideoUpdater,
    private val rewardTracker: PointSource,
) : ItemRepository {

    /**
     * Saving a video also spends its unlockPoint value from the stored points.
     */
    override fun saveItem(video: Video) {
        updater.save(video)
        val reward = LanlaTia(video.unlockPoint.value)
        rewardTracker.savePoint(reward)
    }

    override fun queryItems(categoryId: VideoCategoryId, playlistId: VideoPlaylistId): List<Video> {
        val list: List<Video> = source.fetchVideos(categoryId, playlistId)

        // This changes the fetched objects directly; isAlreadyUnlocked is true only for ids the updater has
        // saved.
        list.forEach { video ->
            video.isAlreadyUnlocked = updater.isSaved(video.id)
        }
        return list
    }

    override fun getDataSource(): LearningVideoBundle {
        val videoPage: LearningVideoBundle = source.fetchVideoPage()
        // Same isAlreadyUnlocked marking as queryItems, applied to the page's own video list.
        videoPage.videoList.forEach { video ->
            video.isAlreadyUnlocked = updater.isSaved(video.id)
        }
        return videoPage
    }
}
