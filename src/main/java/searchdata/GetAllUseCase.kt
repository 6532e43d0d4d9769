package searchdata

import repositories.ChordRepository
import app.ip.TaskState
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetAllUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, TaskState<List<ChordData>>>(dispatcherProvider) {

    /**
     * Result stays wrapped in the repository's TaskState; nothing here unwraps or maps it.
     */
    override suspend fun invoke(input: Unit): TaskState<List<ChordData>> {
        return repository.getAll()
    }
}
