/*
 * Passes the input string unchanged to the repository's searchSongs and returns the BaseChord list
 * that call yields; it does no other work.
 */
package searchdata

import repositories.ChordRepository
import app.chords.BaseChord
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class DeleteByNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<BaseChord>>(dispatcherProvider) {

    override suspend fun run(input: String): List<BaseChord> {
        return repository.searchSongs(input)
    }
}
