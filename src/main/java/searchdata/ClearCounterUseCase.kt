package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ClearCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Unit>(dispatcherProvider) {

    /**
     * Sets the count to zero directly, unlike ResetCounterUseCase, which rotates the ads tier.
     */
    override suspend fun run(input: Unit) {
        repository.setPageIndex(0)
    }
}
