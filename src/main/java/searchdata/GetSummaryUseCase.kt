package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetSummaryUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<ChordContent>>(dispatcherProvider) {

    /**
     * Returns getSummary's content list without any transformation here.
     */
    override suspend fun invoke(input: Unit): List<ChordContent> {
        return repository.getSummary()
    }
}
