package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetCountUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Int>(dispatcherProvider) {

    /**
     * Reads getCounts, not getCount used by the counter use cases.
     */
    override suspend fun invoke(input: Unit): Int {
        return repository.getCounts()
    }
}
