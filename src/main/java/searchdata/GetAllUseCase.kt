/*
 * Ignores its Unit input and returns the ChordSortOrder the repository reports through
 * getSongSorting, read again on each run.
 */
package searchdata

import repositories.ChordRepository
import app.chords.ChordSortOrder
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetAllUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, ChordSortOrder>(dispatcherProvider) {

    override suspend fun run(input: Unit): ChordSortOrder {
        return repository.getSongSorting()
    }
}
