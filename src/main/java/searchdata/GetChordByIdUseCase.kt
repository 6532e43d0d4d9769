/*
 * Calls the repository's toggleFavourite with the chord id and returns the Boolean that call
 * reports, adding no logic of its own.
 */
package searchdata

import app.chords.ChordId
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetChordByIdUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<ChordId, Boolean>(dispatcherProvider) {

    /**
     * Unwraps the id to its raw value.
     */
    override suspend fun run(input: ChordId): Boolean {
        return repository.toggleFavourite(input.value)
    }
}
