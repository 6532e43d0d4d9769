package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ResetCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, Unit>(dispatcherProvider) {

    override suspend fun run(input: Unit) {
        // Delegates entirely to repository.cycleAdsFrequency(); the input carries no information.
        repository.cycleAdsFrequency()
    }
}
