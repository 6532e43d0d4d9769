/*
 * Returns the ChordSortOrder that the repository's getSongSorting reports. GetAllUseCase makes the
 * same call, so both yield the same value.
 */
package searchdata

import app.chords.ChordSortOrder
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetStatusUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, ChordSortOrder>(dispatcherProvider) {

    /**
     * Reads the stored sort order through getStatus.
     */
    override suspend fun run(input: Unit): ChordSortOrder {
        return repository.getSongSorting()
    }
}
