/*
 * Returns the single BaseChord that the repository's getSongById gives for the given ChordId; the
 * result type is non-null, so no missing case is handled here.
 */
package searchdata

import app.chords.ChordId
import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetChordNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<ChordId, BaseChord>(dispatcherProvider) {

    /**
     * Passes only the id's raw value.
     */
    override suspend fun run(input: ChordId): BaseChord {
        return repository.getSongById(input.value)
    }
}
