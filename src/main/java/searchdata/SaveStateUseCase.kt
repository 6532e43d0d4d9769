/*
 * Stores the given ChordSortOrder through the repository's setSongSorting; GetAllUseCase and
 * GetStatusUseCase read it through getSongSorting.
 */
package searchdata

import app.chords.ChordSortOrder
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SaveStateUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<ChordSortOrder, Unit>(dispatcherProvider) {

    override suspend fun run(input: ChordSortOrder) {
        repository.setSongSorting(input)
    }
}
