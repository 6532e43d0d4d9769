package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetValueUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<ChordContent>>(dispatcherProvider) {

    /**
     * Returns the repository's content list from getValue without any transformation.
     */
    override suspend fun invoke(input: Unit): List<ChordContent> {
        return repository.getValue()
    }

}
