package fenrorio

import kotlinx.coroutines.flow.Flow
import tuning.TuningMode
import settings.TuningSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class HistoryLoadAll(
    private val delegate: TuningSettings,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Flow<List<TuningMode>>>(dispatcherProvider) {
    /**
     * Input is Unit because the delegate's full tuning list needs no parameters; the flow is
     * handed back unchanged.
     */
    override suspend fun process(input: Unit): Flow<List<TuningMode>> {
        return delegate.loadAll()
    }
}
