/*
 * Wraps the delegate's stored modes in a one-shot flow. The list is read when run is called, so
 * later changes are not emitted.
 */
package fenrorio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import tuning.TuningMode
import settings.ModeSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class HistoryLoadAll(
    private val delegate: ModeSettings,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Flow<List<TuningMode>>>(dispatcherProvider) {
    override suspend fun run(input: Unit): Flow<List<TuningMode>> {
        return flowOf(delegate.modes)
    }
}
