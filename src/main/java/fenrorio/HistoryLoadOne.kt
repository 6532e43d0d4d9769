package fenrorio

import kotlinx.coroutines.flow.Flow
import tuning.TuningMode
import settings.TuningSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class HistoryLoadOne(
    private val delegate: TuningSettings,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Flow<TuningMode?>>(dispatcherProvider) {
    /**
     * The flow carries a nullable TuningMode, so every collector must handle null.
     */
    override suspend fun process(input: Unit): Flow<TuningMode?> {
        return delegate.loadOne()
    }
}
