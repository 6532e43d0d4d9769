package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SearchUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<ChordData>>(dispatcherProvider) {

    override suspend fun invoke(input: String): List<ChordData> {
        // The query string reaches the repository untouched, with no trimming or empty check.
        return repository.search(input)
    }
}
