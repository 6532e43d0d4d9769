/*
 * Looks up chords through the repository's searchByChord with the input string and returns the
 * matching BaseChord list without changing it.
 */
package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetByKeyUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<BaseChord>>(dispatcherProvider) {

    /**
     * Key is passed as is.
     */
    override suspend fun run(input: String): List<BaseChord> {
        return repository.searchByChord(input)
    }
}
