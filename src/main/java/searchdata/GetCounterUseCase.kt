package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Any>(dispatcherProvider) {

    /**
     * Returns getCount's value typed as Any, so callers must cast it.
     */
    override suspend fun invoke(input: Unit): Any {
        return repository.getCount()
    }
}
