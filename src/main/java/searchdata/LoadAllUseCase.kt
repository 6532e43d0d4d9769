package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class LoadAllUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<ChordData>>(dispatcherProvider) {

    /**
     * Returns whatever list the repository yields, with no filtering or sorting here.
     */
    override suspend fun invoke(input: Unit): List<ChordData> {
        return repository.loadAll()
    }
}
