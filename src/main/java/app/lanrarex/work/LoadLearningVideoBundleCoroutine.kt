/*
 * Loads the learning-video bundle and turns it into view items for the category, playlist and
 * video LiveData, marking the selected category and playlist from the indexes already stored in
 * the view model. All three streams are set to loading first, then each receives a success or, if
 * anything throws, an error result. The bundle is kept in viewModel.currentCategory so
 * SelectVideoCategoryCoroutine can rebuild categories and playlists from it without fetching
 * again.
 */
package app.lanrarex.work

import com.privonix.guitarchord.feature.video.LanraRexViewModel
import app.result.Result
import app.video.view.VideoCategoryViewItem
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem
import kotlinx.coroutines.CancellationException

class LoadLearningVideoBundleCoroutine(private val viewModel: LanraRexViewModel) {
    suspend operator fun invoke() {
        // trigger loading
        viewModel.categoriesLiveData.setLoading()
        viewModel.playlistsLiveData.setLoading()
        viewModel.videosLiveData.setLoading()

        try {
            val bundle = viewModel.getLearningVideosBundle.execute(Unit)
            // Stored before any mapping, so a failure later in this method still leaves the
            // fetched bundle available for category switching.
            viewModel.currentCategory = bundle
            val categories = bundle.videoCategoryPlaylistBundle
            val videos = bundle.videoList
            when {
                // No categories counts as a failure: a plain Throwable with a fixed message is
                // posted to categories only, while playlists and videos keep the loading state set
                // above.
                categories.isEmpty() -> {
                    viewModel.categoriesLiveData.postValue(
                        Result.Error<Nothing>(
                            Throwable(),
                            "Error in fetching videos"
                        )
                    )
                }
                else -> {
                    val items = categories.map {
                        VideoCategoryViewItem(
                            categoryId = it.videoCategory.id,
                            name = it.videoCategory.name,
                            priority = it.videoCategory.priority
                        )
                    }
                    // The stored indexes are reused rather than reset, so a reload keeps the
                    // previous selection; for example, index 2 with three categories selects the
                    // third, while an index past the end throws and the catch posts errors to all
                    // three streams.
                    viewModel.selectedCategoryId = items[viewModel.selectedCategoryIndex].categoryId
                    items[viewModel.selectedCategoryIndex].isSelected = true
                    viewModel.categoriesLiveData.setSuccess(items)

                    // Playlists come from the category at selectedCategoryIndex.
                    val playlists = categories[viewModel.selectedCategoryIndex].videoPlaylist
                    if (playlists.isNotEmpty()) {
                        val playlistItems = playlists.map {
                            VideoPlaylistViewItem(
                                playlistId = it.id,
                                name = it.name,
                                priority = it.priority,
                                categoryId = it.categoryId
                            )
                        }
                        // selectedPlaylistIndex picks the selected playlist the same way, so it
                        // must be below this category's playlist count or the catch block runs.
                        viewModel.selectedPlaylistId = playlistItems[viewModel.selectedPlaylistIndex].playlistId
                        playlistItems[viewModel.selectedPlaylistIndex].isSelected = true
                        viewModel.playlistsLiveData.setSuccess(playlistItems)
                    } else {
                        viewModel.playlistsLiveData.setSuccess(emptyList())
                    }

                    // The whole bundle video list is shown, not filtered by the selected playlist.
                    // An empty list posts an empty success.
                    if (videos.isNotEmpty()) {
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
                        // viewModel.videos is refilled in place and that same list is published,
                        // so afterwards it holds exactly this bundle's videos.
                        viewModel.videos.clear()
                        viewModel.videos.addAll(videoItems)
                        viewModel.videosLiveData.setSuccess(viewModel.videos)
                    } else {
                        viewModel.videos.clear()
                        viewModel.videosLiveData.setSuccess(viewModel.videos)
                    }
                }
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of publishing error results.
            if (error is CancellationException) throw error
            // log an error
            viewModel.crashlytic.handle(error)
            // Each stream gets the exception's own message when it has one, otherwise its own
            // fallback text.
            viewModel.categoriesLiveData.postValue(
                Result.Error<Nothing>(
                    exception = error,
                    errorMessage = error.message ?: "Something went wrong in fetching video categories!"
                )
            )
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
