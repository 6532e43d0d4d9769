/*
 * Holds the available TuningMode values and the selected mode, which callers can write.
 */
package settings

import tuning.TuningMode

interface ModeSettings {
    val modes: List<TuningMode>
    var mode: TuningMode
}
