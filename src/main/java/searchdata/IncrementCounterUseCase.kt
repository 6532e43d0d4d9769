/*
 * Sets the page index to the current song count plus one, so a count of 4 stores 5. Unlike
 * CycleCounterUseCase, it never wraps to 0.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class IncrementCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Unit>(dispatcherProvider) {

    override suspend fun run(input: Unit) {
        val current = repository.getSongCount()
        repository.setPageIndex(current + 1)
    }
}
