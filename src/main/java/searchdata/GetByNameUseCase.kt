package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetByNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<ChordData>>(dispatcherProvider) {

    /**
     * Unlike FindByNameUseCase, this returns a list rather than a nullable title.
     */
    override suspend fun invoke(input: String): List<ChordData> {
        return repository.getByName(input)
    }
}
