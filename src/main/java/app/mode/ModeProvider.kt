/*
 * Exposes a settable current tuning mode and the list of modes.
 */
package app.mode

import tuning.TuningMode

interface ModeProvider {

    var mode: TuningMode
    val modes: ArrayList<TuningMode>
}
