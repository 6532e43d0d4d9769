package searchdata

import repositories.ChordRepository
import app.ip.TaskState
import app.usecase2.DispatcherProvider
import app.usecase2.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : FlowUseCase<Unit, TaskState<Int>>(dispatcherProvider) {

    /**
     * Returns the repository's TaskState flow as is, without mapping the counter value.
     */
    override suspend fun run(input: Unit): Flow<TaskState<Int>> = repository.fetchBaseChordWithProgress()
}
