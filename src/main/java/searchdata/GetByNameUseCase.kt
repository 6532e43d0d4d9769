/*
 * Returns the BaseChord list that the repository's findByInput produces for the input string; any
 * matching rules live in the repository.
 */
package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetByNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<BaseChord>>(dispatcherProvider) {

    override suspend fun run(input: String): List<BaseChord> {
        return repository.findByInput(input)
    }
}
