/*
 * Switches the selected video category using the bundle cached by
 * LoadLearningVideoBundleCoroutine, so that loader must have run first. Category items are rebuilt
 * and published at once. Playlists for the new category are then fetched from the bundle, the
 * first one is selected, and its videos are loaded by category and playlist ID. Choosing the
 * category that is already selected does nothing.
 */
package app.lanrarex.work

import com.privonix.guitarchord.feature.video.LanraRexViewModel
import app.result.Result
import app.usecase4.CategoryVideoUseCase
import app.usecase4.PlaylistUseCase
import video.VideoCategoryId
import app.video.view.VideoCategoryViewItem
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem
import kotlinx.coroutines.CancellationException

// Selects a video category and reloads its playlists and videos
class SelectVideoCategoryCoroutine(
    private val categoryId: VideoCategoryId,
    private val viewModel: LanraRexViewModel,
    private val categoryIndex: Int
) {
    suspend operator fun invoke() {
        if (categoryId == viewModel.selectedCategoryId)
            return
        // The index is stored before the lookup below, and items[selectedCategoryIndex] runs
        // outside the try, so an index past the category list throws to the caller.
        viewModel.selectedCategoryIndex = categoryIndex
        val bundle = viewModel.currentCategory
        val categories = bundle.videoCategoryPlaylistBundle
        // Every category is rebuilt as a fresh item, so only the new one carries isSelected and
        // the old selection flag is dropped.
        val items = categories.map {
            VideoCategoryViewItem(
                categoryId = it.videoCategory.id,
                name = it.videoCategory.name,
                priority = it.videoCategory.priority
            )
        }
        viewModel.selectedCategoryId = items[viewModel.selectedCategoryIndex].categoryId
        items[viewModel.selectedCategoryIndex].isSelected = true
        // Categories are published before the fetch, so after a later failure the new category
        // still shows as selected while the catch marks playlists and videos as errors.
        viewModel.categoriesLiveData.setSuccess(items)
        viewModel.playlistsLiveData.setLoading()
        viewModel.videosLiveData.setLoading()
        try {
            val playlists = viewModel.getVideosPlaylistFromBundle.execute(
                CategoryVideoUseCase.LearningVideoParams(
                    bundle,
                    categoryId
                )
            )
            val playlistItems = playlists.map {
                VideoPlaylistViewItem(
                    playlistId = it.id,
                    name = it.name,
                    priority = it.priority,
                    categoryId = it.categoryId
                )
            }
            // A category with no playlists returns here, publishing empty playlists and videos.
            if (playlistItems.isEmpty()) {
                viewModel.playlistsLiveData.setSuccess(playlistItems)
                viewModel.videos.clear()
                viewModel.videosLiveData.setSuccess(viewModel.videos)
                return
            }
            // Switching category always starts at the first playlist, whatever
            // selectedPlaylistIndex held before.
            viewModel.selectedPlaylistIndex = 0
            viewModel.selectedPlaylistId = playlistItems[0].playlistId
            playlistItems[viewModel.selectedPlaylistIndex].isSelected = true
            viewModel.playlistsLiveData.setSuccess(playlistItems)
            // Unlike the initial load, videos here are limited to the chosen category and playlist
            // IDs.
            val videos = viewModel.getVideosWithCategoryAndPlaylist.execute(
                PlaylistUseCase.PlaylistParams(
                    viewModel.selectedCategoryId,
                    viewModel.selectedPlaylistId
                )
            )
            val videoItems = videos.map {
                VideoViewItem(
                    id = it.id,
                    name = it.name,
                    shortDescription = it.shortDescription,
                    description = it.description,
                    videoLink = it.videoLink,
                    thumbnailLink = it.thumbnailLink,
                    unlockPoint = it.unlockPoint,
                    priority = it.priority,
                    categoryId = it.categoryId,
                    playlistId = it.playlistId,
                    isAlreadyUnlock = it.isAlreadyUnlocked
                )
            }
            // An empty result clears viewModel.videos and publishes the empty list.
            viewModel.videos.clear()
            viewModel.videos.addAll(videoItems)
            viewModel.videosLiveData.setSuccess(viewModel.videos)
        } catch (error: Throwable) {
            // Rethrowing cancellation stops the coroutine without posting error results.
            if (error is CancellationException) throw error
            viewModel.crashlytic.handle(error)
            viewModel.playlistsLiveData.postValue(
                Result.Error<Nothing>(
                    exception = error,
                    errorMessage = error.message ?: "Something went wrong in fetching video playlist!"
                )
            )
            viewModel.videosLiveData.postValue(
                Result.Error<Nothing>(
                    exception = error,
                    errorMessage = error.message ?: "Something went wrong in fetching videos!"
                )
            )

        }
    }
}
