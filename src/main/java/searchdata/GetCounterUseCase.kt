package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Any>(dispatcherProvider) {

    /**
     * Returns getSongCount's value typed as Any, so callers must cast it.
     */
    override suspend fun run(input: Unit): Any {
        return repository.getSongCount()
    }
}
