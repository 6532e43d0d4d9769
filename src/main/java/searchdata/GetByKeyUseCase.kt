package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetByKeyUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, ChordContent?>(dispatcherProvider) {

    /**
     * Key is passed as is; a null result is returned to the caller unchanged.
     */
    override suspend fun invoke(input: String): ChordContent? {
        return repository.getByKey(input)
    }
}
