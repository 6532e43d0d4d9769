package searchdata

import app.chords.ChordId
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetChordByIdUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<ChordId, ChordStructure?>(dispatcherProvider) {

    /**
     * Unwraps the id to its raw value; a null result is returned unchanged.
     */
    override suspend fun invoke(input: ChordId): ChordStructure? {
        return repository.getChordById(input.value)
    }
}
