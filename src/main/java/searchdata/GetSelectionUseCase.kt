package searchdata

import app.chords.ChordSortOrder
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetSelectionUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, ChordSortOrder>(dispatcherProvider) {

    /**
     * Reads the sort order through getSelection, separate from GetStatusUseCase's getStatus call.
     */
    override suspend fun invoke(input: Unit): ChordSortOrder {
        return repository.getSelection()
    }
}
