/*
 * Advances the stored page index from the song count, wrapping to 0 once the count reaches the
 * total, and returns whether it wrapped.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class CycleCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Boolean>(dispatcherProvider) {

    override suspend fun run(input: Unit): Boolean {
        val current = repository.getSongCount()
        val limit = repository.getTotalCount()
        // With count 5 and total 5 the index resets to 0 and true is returned; with count 3 it
        // becomes 4.
        val reached = current >= limit
        if (reached) {
            repository.setPageIndex(0)
        } else {
            repository.setPageIndex(current + 1)
        }
        return reached
    }
}
