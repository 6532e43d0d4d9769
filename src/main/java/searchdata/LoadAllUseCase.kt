/*
 * Returns the BaseChord list from the repository's fetchBaseChord, ignoring its Unit input and
 * adding no mapping of its own.
 */
package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class LoadAllUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<BaseChord>>(dispatcherProvider) {

    override suspend fun run(input: Unit): List<BaseChord> {
        return repository.fetchBaseChord()
    }
}
