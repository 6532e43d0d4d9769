package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, String>(dispatcherProvider) {

    /**
     * Result type is non-null String, taken as is from the repository.
     */
    override suspend fun invoke(input: Unit): String = repository.getName()
}
