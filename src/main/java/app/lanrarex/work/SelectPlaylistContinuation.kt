/*
 * Selects a playlist for the video screen by index, loading the playlists of the current category
 * and then the videos of the chosen playlist. The view model carries the shared state:
 * selectedPlaylistIndex, selectedPlaylistId and the videos list are written here and read back
 * between steps. The playlists are posted before the videos, and videosLiveData moves from loading
 * to success or error. Any failure other than cancellation is reported and posted as an error on
 * videosLiveData.
 */
package app.lanrarex.work

import app.result.Result
import app.usecase4.CategoryVideoUseCase.LearningVideoParams
import app.usecase4.PlaylistUseCase.PlaylistParams
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem
import com.privonix.guitarchord.feature.video.LanraRexViewModel
import video.VideoPlaylistId
import kotlinx.coroutines.CancellationException

suspend fun selectVideoPlaylist(
        playlistId: VideoPlaylistId,
        viewModel: LanraRexViewModel,
        index: Int
) {
    // We already got the video list in view
    if(playlistId == viewModel.selectedPlaylistId) {
        return
    }

    try{
        // Observers see loading from here until one of the success or error posts below replaces
        // it.
        viewModel.videosLiveData.setLoading()

        // Stored before any fetch, so it keeps the new index even when a later step throws.
        viewModel.selectedPlaylistIndex = index

        // Getting playlist within the current video category
        val currentCategory = viewModel.currentCategory
        val videoCategoryId = viewModel.selectedCategoryId

        // Domain playlists become view items here; their order, not the playlistId argument,
        // decides which one the index picks.
        val videoPlaylists = viewModel.getVideosPlaylistFromBundle.execute(
                LearningVideoParams(currentCategory, videoCategoryId))
                .map { playlist ->
                    VideoPlaylistViewItem(
                            playlistId = playlist.id,
                            name = playlist.name,
                            priority = playlist.priority,
                            categoryId = playlist.categoryId
                    )
                }
        // With no playlists an empty video list is posted, and selectedPlaylistId keeps its old value.
        if(videoPlaylists.isNotEmpty()) {
            // Set current playlist
            viewModel.selectedPlaylistId = videoPlaylists[viewModel.selectedPlaylistIndex].playlistId
            // Mark the playlist at the selected index
            videoPlaylists[viewModel.selectedPlaylistIndex].isSelected = true
            // Post playlists
            viewModel.playlistsLiveData.setSuccess(videoPlaylists)

            // Read again here; it still holds the value read above, since nothing in between
            // assigns it.
            val mSelectedVideoCategoryId = viewModel.selectedCategoryId

            // Get video list of the selected playlist
            val selectedPlaylistId = viewModel.selectedPlaylistId
            // Uses the playlist id just stored above, for example index 2 of five playlists gives
            // the third playlist's videos.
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
                                playlistId = videoItem.playlistId,
                                isAlreadyUnlock = videoItem.isAlreadyUnlocked
                        )
                    }
            // An empty video list clears viewModel.videos and posts it empty.
            viewModel.videos.clear()
            // The list is filled in place so other holders of viewModel.videos see the new
            // contents.
            viewModel.videos.addAll(videoList)
            // Posts the same list instance that viewModel keeps, not a copy.
            viewModel.videosLiveData.setSuccess(viewModel.videos)
        } else {
            // Posts the empty playlist list so observers see that nothing is available.
            viewModel.playlistsLiveData.setSuccess(videoPlaylists)
            viewModel.videos.clear()
            viewModel.videosLiveData.setSuccess(viewModel.videos)
        }
    } catch (throwable: Throwable) {
        // Rethrown so coroutine cancellation still propagates instead of showing as a fetch error.
        if (throwable is CancellationException) throw throwable
        // Reported first, then posted with a fallback message when the throwable has none.
        viewModel.crashlytic.handle(throwable)
        viewModel.videosLiveData.postValue(Result.Error(throwable,
                throwable.message ?: "Something went wrong in fetching videos!"))
    }
}
