/*
 * Passes the given Boolean to the repository's setAutoPlay and returns nothing; the value is not
 * checked or transformed.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SetFlagUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Boolean, Unit>(dispatcherProvider) {

    override suspend fun run(input: Boolean) {
        repository.setAutoPlay(input)
    }
}
