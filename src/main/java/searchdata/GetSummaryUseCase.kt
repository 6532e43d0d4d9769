/*
 * Calls the repository's advanceRetryCount once per run and returns its Boolean result.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetSummaryUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Boolean>(dispatcherProvider) {

    override suspend fun run(input: Unit): Boolean {
        return repository.advanceRetryCount()
    }
}
