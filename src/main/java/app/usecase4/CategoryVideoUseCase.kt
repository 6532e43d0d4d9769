package app.usecase4

import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import video.LearningVideoBundle
import video.VideoCategoryId

/**
 * Returns the playlists of the category with the given [VideoCategoryId]
 */
class CategoryVideoUseCase(
    dispatcherProvider: DispatcherProvider
) : UseCase<CategoryVideoUseCase.Params, Any>(dispatcherProvider) {

    /**
     * Throws NoSuchElementException when no category matches the id; with several matches, only
     * the first one's playlists are returned.
     */
    override suspend fun run(params: Params): Any {
        return params.learningVideosBundle.categoryPlaylists.filter { it.category.value == params.categoryId }
            .first().playlists
    }

    data class Params(val learningVideosBundle: LearningVideoBundle, val categoryId: VideoCategoryId)
}
