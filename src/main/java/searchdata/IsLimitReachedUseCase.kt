/*
 * Reports true once the song count is at or above the total count, for example 10 of 10. It reads
 * both values and writes nothing.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class IsLimitReachedUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Boolean>(dispatcherProvider) {

    override suspend fun run(input: Unit): Boolean {
        return repository.getSongCount() >= repository.getTotalCount()
    }
}
