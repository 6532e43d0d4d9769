package searchdata

import app.chords.ChordId
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetChordNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<ChordId, String>(dispatcherProvider) {

    /**
     * Passes only the id's raw value; the name comes back non-null.
     */
    override suspend fun invoke(input: ChordId): String {
        return repository.getChordName(input.value)
    }
}
