package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class FindByNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, ChordTitle?>(dispatcherProvider) {

    override suspend fun invoke(input: String): ChordTitle? {
        // A null result is returned as is to the caller.
        return repository.findByName(input)
    }
}
