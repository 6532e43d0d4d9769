package searchdata

import repositories.ChordRepository
import app.ip.TaskState
import app.usecase2.DispatcherProvider
import app.usecase2.FlowUseCase

class ObserveCounterUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : FlowUseCase<Unit, TaskState<Int>>(dispatcherProvider) {

    /**
     * Returns the repository's TaskState as is, without mapping the counter value.
     */
    override suspend fun run(input: Unit): TaskState<Int> = repository.observeCounter()
}
