/*
 * Reads the BaseChord list from the repository's getRecentSongs on each run; the Unit input is
 * unused, and nothing is kept between calls.
 */
package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetValueUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<BaseChord>>(dispatcherProvider) {

    /**
     * Returns the repository's list without any transformation.
     */
    override suspend fun run(input: Unit): List<BaseChord> {
        return repository.getRecentSongs()
    }

}
