package searchdata

import repositories.ChordRepository
import app.ip.TaskState
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class DeleteByNameUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, TaskState<Unit>>(dispatcherProvider) {

    /**
     * Returns the repository's TaskState so callers can inspect the delete outcome.
     */
    override suspend fun invoke(input: String): TaskState<Unit> {
        return repository.deleteByName(input)
    }
}
