package searchdata

import app.chords.ChordId
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

/**
 * Sets a chord's status by passing the id's raw value and the fav flag to the repository's
 * updateSongStatus.
 */
class ToggleFavoriteUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<ToggleFavoriteUseCase.Params, Unit>(dispatcherProvider) {

    /**
     * Params() with no arguments means ChordId(0L) with fav false.
     */
    data class Params(val chordId: ChordId = ChordId(0L), val fav: Boolean = false)

    override suspend fun run(input: Params) {
        repository.updateSongStatus(input.chordId.value, input.fav)
    }
}
