/*
 * Picks one category's playlists out of a learning-video bundle that is already loaded, without
 * touching a repository.
 */
package app.usecase4

import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import video.LearningVideoBundle
import video.VideoCategoryId
import video.VideoPlaylist

/**
 * Returns the playlists of the category with the given [VideoCategoryId]
 */
class CategoryVideoUseCase(
    dispatcherProvider: DispatcherProvider
) : UseCase<CategoryVideoUseCase.LearningVideoParams, List<VideoPlaylist>>(dispatcherProvider) {

    override suspend fun run(params: LearningVideoParams): List<VideoPlaylist> {
        // first() throws NoSuchElementException when no category has the id, and with duplicate
        // ids only the earliest match's playlists are returned.
        return params.learningVideosBundle.videoCategoryPlaylistBundle.filter { it.videoCategory.id == params.categoryId }
            .first().videoPlaylist
    }

    data class LearningVideoParams(val learningVideosBundle: LearningVideoBundle, val categoryId: VideoCategoryId)
}
