/*
 * Adapts a ModeProvider to ModeSettings by forwarding mode reads, writes and the modes list to it.
 */
package app.mode

import settings.ModeSettings
import tuning.TuningMode

class ModeProviderDelegate(private val delegate: ModeProvider) : ModeSettings {
    override val modes: List<TuningMode>
        get() = delegate.modes
    override var mode: TuningMode
        get() = delegate.mode
        set(value) {
            delegate.mode = value
        }
}
