package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetDetailUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<Note>>(dispatcherProvider) {

    /**
     * Returns the repository's note list from getDetail without any transformation.
     */
    override suspend fun invoke(input: Unit): List<Note> {
        return repository.getDetail()
    }
}
