package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetItemsUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<ChordData>>(dispatcherProvider) {

    /**
     * Returns getItems output unchanged; LoadAllUseCase reads loadAll instead.
     */
    override suspend fun invoke(input: Unit): List<ChordData> {
        return repository.getItems()
    }


}
