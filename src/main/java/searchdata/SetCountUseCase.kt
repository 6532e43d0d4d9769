/*
 * Writes the given integer straight to the repository's setPageIndex; no range check is made here,
 * so negatives pass through.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SetCountUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Int, Unit>(dispatcherProvider) {

    override suspend fun run(input: Int) {
        repository.setPageIndex(input)
    }
}
