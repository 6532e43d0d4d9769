/*
 * Wraps the delegate's current mode, which may be null, in a one-shot flow. It is read when run is
 * called, so later writes are not emitted.
 */
package fenrorio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import tuning.TuningMode
import settings.ModeSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class HistoryLoadOne(
    private val delegate: ModeSettings,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Flow<TuningMode?>>(dispatcherProvider) {
    override suspend fun run(input: Unit): Flow<TuningMode?> {
        return flowOf(delegate.mode)
    }
}
