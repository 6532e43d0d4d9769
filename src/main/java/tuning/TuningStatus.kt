/*
 * A closed set of tuner statuses, each a data class with a default integer code from 0 to 4, so a
 * when over them can be exhaustive.
 */
package tuning

sealed class TuningStatus {
  data class RedState (val code: Int = 0): TuningStatus()
  data class GreenState (val code: Int = 1): TuningStatus()
  data class YellowState (val code: Int = 2): TuningStatus()
  data class AccurateState (val code: Int = 3): TuningStatus()
  data class DefaultState(val code: Int = 4): TuningStatus()
}
