/*
 * Stores the given mode on the delegate, where HistoryLoadOne reads it when both share the same
 * ModeSettings.
 */
package fenrorio

import tuning.TuningMode
import settings.ModeSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class HistoryWriter(
    private val delegate: ModeSettings,
    dispatcherProvider: DispatcherProvider
) : UseCase<TuningMode, Unit>(dispatcherProvider) {
    override suspend fun run(input: TuningMode) {
        delegate.mode = input
    }
}
