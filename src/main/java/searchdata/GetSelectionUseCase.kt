/*
 * Returns every BaseChord that the repository's getAllChords yields, with no filtering, sorting or
 * paging applied in this class.
 */
package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetSelectionUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<BaseChord>>(dispatcherProvider) {

    override suspend fun run(input: Unit): List<BaseChord> {
        return repository.getAllChords()
    }
}
