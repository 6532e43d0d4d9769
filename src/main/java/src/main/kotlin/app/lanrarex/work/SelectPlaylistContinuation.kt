package app.lanrarex.work

import app.result.Result
import app.usecase4.CategoryVideoUseCase.LearningVideoParams
import app.usecase4.PlaylistUseCase.PlaylistParams
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem
import com.privonix.guitarchord.feature.video.LanraRexViewModel
import video.VideoPlaylistId

/**
 * Loads the playlists of the selected category, marks the one at index, then loads its videos. It
 * does nothing when this playlist id is already selected.
 */
suspend fun selectVideoPlaylist(
        playlistId: VideoPlaylistId,
        viewModel: LanraRexViewModel,
        index: Int
) {
    // We already got the video list in view
    if(playlistId == viewModel.selectedVideoPlaylistId) {
        return
    }

    try{
        viewModel.videosLiveData.clear()

        // An index past the end of the playlist list throws below. The catch block then posts it
        // as an error.
        viewModel.selectedPlaylistIndex = index

        // Getting playlist within the current video category
        val currentCategory = viewModel.mLearningVideoBundle
        val videoCategoryId = viewModel.selectedVideoCategoryId

        val videoPlaylists = viewModel.getVideosPlaylistFromBundle.execute(
                LearningVideoParams(currentCategory, videoCategoryId))
                .map { playlist ->
                    VideoPlaylistViewItem(
                            playlistId = playlist.playlistId,
                            name = playlist.name,
                            priority = playlist.priority,
                            categoryId = playlist.categoryId
                    )
                }
        // With no playlists nothing is posted, and selectedVideoPlaylistId keeps its old value.
        if(videoPlaylists.isNotEmpty()) {
            // Set current playlist
            viewModel.selectedVideoPlaylistId = videoPlaylists[viewModel.selectedPlaylistIndex].playlistId
            // Mark the playlist at the selected index
            videoPlaylists[viewModel.selectedPlaylistIndex].isSelected = true
            // Post playlists
            viewModel.playlistsLiveData.postSuccess(videoPlaylists)

            val mSelectedVideoCategoryId = viewModel.selectedVideoCategoryId

            // Get video list of the selected playlist
            val selectedPlaylistId = viewModel.selectedVideoPlaylistId
            val videoList = viewModel.getVideosWithCategoryAndPlaylist.execute(
                    PlaylistParams(mSelectedVideoCategoryId, selectedPlaylistId))
                    .map { videoItem ->
                        VideoViewItem(
                                id = videoItem.id,
                                name = videoItem.name,
                                shortDescription = videoItem.shortDescription,
                                description = videoItem.description,
                                videoLink = videoItem.videoLink,
                                thumbnailLink = videoItem.thumbnailLink,
                                unlockPoint = videoItem.unlockPoint,
                                priority = videoItem.priority,
                                categoryId = videoItem.categoryId,
                                playListId = videoItem.playlistId,
                                isUnlocked = videoItem.unlocked
                        )
                    }
            // An empty video list leaves viewModel.videos as it was and posts nothing.
            if (videoList.isNotEmpty()) {
                viewModel.videos.clear()
                viewModel.videos.addAll(videoList)
                viewModel.videosLiveData.postSuccess(viewModel.videos)
            }
        }
    } catch (throwable: Throwable) {
        // Every failure is recorded and posted as an error, so observers always get a result. The
        // fixed text stands in when the throwable has no message.
        viewModel.crashlytics.handle(throwable)
        viewModel.videosLiveData.postValue(Result.Error(throwable,
                throwable.message ?: "Something went wrong in fetching videos!"))
    }
}
