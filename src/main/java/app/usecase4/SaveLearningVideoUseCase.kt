/*
 * A use case with a Video as its params type and no result; run passes the video unchanged to
 * ItemRepository.saveItem.
 */
package app.usecase4

import app.repository3.ItemRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import video.Video

/**
 * Saves the given [Video] in the repository
 */
class SaveLearningVideoUseCase(
    private val repository: ItemRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<Video, Unit>(dispatcherProvider) {

    override suspend fun run(params: Video) {
        repository.saveItem(params)
    }
}
