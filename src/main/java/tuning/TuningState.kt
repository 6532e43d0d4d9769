/*
 * Holds one tuner reading: the target note, a frequency, a status and a margin in dp; DEFAULT
 * marks the empty reading with negative frequencies.
 */
package tuning

import tuning.TuningMode.TuningNote

data class TuningState(val pitch: TuningNote, val frequency: Double, val state: TuningStatus, val marginDp: Int) {
  companion object {
    val DEFAULT = TuningState(pitch = TuningNote(noteName = "default", frequency =  -1.0), frequency =  -1.0, state = TuningStatus.DefaultState(), marginDp = 0)
  }
}
