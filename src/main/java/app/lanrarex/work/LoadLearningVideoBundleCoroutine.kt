package app.lanrarex.work

import com.privonix.guitarchord.feature.video.LanraRexViewModel
import app.result.Result
import app.video.view.VideoCategoryViewItem
import app.video.view.VideoPlaylistViewItem
import app.video.view.VideoViewItem

class LoadLearningVideoBundleCoroutine(private val viewModel: LanraRexViewModel) {
    /**
     * All three streams show loading before the fetch. The catch block below turns all three into
     * errors.
     */
    suspend operator fun invoke() {
        // trigger loading
        viewModel.categoriesLiveData.setLoading()
        viewModel.playlistsLiveData.setLoading()
        viewModel.videosLiveData.setLoading()

        try {
            val bundle = viewModel.getLearningVideosBundle.execute(Unit)
            // Cached so a later category selection can rebuild its lists without fetching again.
            viewModel.mLearningVideoBundle = bundle
            val categories = bundle.categoryPlaylists
            val videos = bundle.videos
            when {
                // No categories posts an error to categories only. Playlists and videos stay in
                // the loading state.
                categories.isEmpty() -> {
                    viewModel.categoriesLiveData.postValue(
                        Result.Error(
                            Throwable(),
                            "Error in fetching videos"
                        ) as Result<List<VideoCategoryViewItem>>?
                    )
                }
                else -> {
                    val items = categories.map {
                        VideoCategoryViewItem(
                            categoryId = it.category.categoryId,
                            name = it.category.name,
                            priority = it.category.priority
                        )
                    }
                    // selectedCategoryIndex must be a valid index into items. Otherwise the
                    // exception is caught below and all three streams become errors.
                    viewModel.selectedVideoCategoryId = items[viewModel.selectedCategoryIndex].categoryId
                    items[viewModel.selectedCategoryIndex].isSelected = true
                    viewModel.categoriesLiveData.setSuccess(items as ArrayList<VideoCategoryViewItem>?)

                    // Playlists always come from the first category, whatever
                    // selectedCategoryIndex is.
                    val playlists = categories[0].playlists
                    if (playlists.isNotEmpty()) {
                        val playlistItems = playlists.map {
                            VideoPlaylistViewItem(
                                playlistId = it.playlistId,
                                name = it.name,
                                priority = it.priority,
                                categoryId = it.categoryId
                            )
                        }
                        // selectedPlaylistIndex must be a valid index into playlistItems, with the
                        // same catch behaviour as the category index.
                        viewModel.selectedVideoPlaylistId = playlistItems[viewModel.selectedPlaylistIndex].playlistId
                        playlistItems[viewModel.selectedPlaylistIndex].isSelected = true
                        viewModel.playlistsLiveData.setSuccess(playlistItems as ArrayList<VideoPlaylistViewItem>?)
                    }

                    // The whole bundle video list is shown, not filtered by the selected playlist.
                    // An empty list leaves videos loading.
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
                                unlocked = it.unlocked
                            )
                        }
                        // Refilled in place so the list object already posted keeps its identity.
                        viewModel.videos.clear()
                        viewModel.videos.addAll(videoItems)
                        viewModel.videosLiveData.setSuccess(viewModel.videos)
                    }
                }
            }
        } catch (error: Throwable) {
            // log an error
            viewModel.crashlytics.handle(error)
            // The fallback text applies only when the error has no message.
            viewModel.categoriesLiveData.postValue(
                Result.Error(
                    exception = error,
                    message = error.message ?: "Something went wrong in fetching video categories!"
                ) as Result<List<VideoCategoryViewItem>>
            )
            viewModel.playlistsLiveData.postValue(
                Result.Error(
                    exception = error,
                    message = error.message ?: "Something went wrong in fetching video playlist!"
                ) as Result<List<VideoPlaylistViewItem>>
            )
            viewModel.videosLiveData.postValue(
                Result.Error(
                    exception = error,
                    message = error.message ?: "Something went wrong in fetching videos!"
                ) as Result<List<VideoViewItem>>
            )

        }
    }
}
