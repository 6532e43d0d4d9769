/*
 * A use case that takes no input and returns the whole learning-video bundle straight from the
 * item repository's data source.
 */
package app.usecase4

import app.repository3.ItemRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import video.LearningVideoBundle

class LearningBundleUseCase(
    private val repository: ItemRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, LearningVideoBundle>(dispatcherProvider) {

    override suspend fun run(params: Unit): LearningVideoBundle {
        return repository.getDataSource()
    }
}
