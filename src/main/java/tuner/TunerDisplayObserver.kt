/*
 * Draws each tuning reading on the tuner screen. A Success result must carry a TuningState, or the
 * cast throws. Its margin moves the indicator, its measured and target frequencies fill the
 * frequency label, and its status picks visibility, colors, the wave icon and the tuned chime. The
 * note name then lights at most one of six string labels, using the reference frequency that
 * TuningModeObserver stores in the view model. Loading and Error results leave the screen
 * unchanged.
 */
package tuner

import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.tuner.TunerActivity
import app.result.Result
import tuning.TuningMode
import tuning.TuningState
import tuning.TuningStatus
import util.CoroutineUtils

class TunerDisplayObserver(private val activity: TunerActivity) : ((Result<*>) -> Unit) {
    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                val tuningReading = result.value as TuningState
                val pitch: TuningMode.TuningNote = tuningReading.pitch
                val currentNote: String = pitch.noteName
                val currentNoteFrequency = pitch.frequency

                // shift the indicator by the reading's offset
                val density = Resources.getSystem().displayMetrics.density
                // The margin is in dp, and multiplying by the system density converts it to
                // pixels, truncated toward zero. For example, 150 dp at density 2.75 gives 412 px.
                val marginPx = (tuningReading.marginDp * density).toInt()
                // Only the left padding changes, so the indicator's content shifts right by the
                // margin.
                activity.binding.viewIndicator.setPadding(marginPx, 0, 0, 0)

                // set measured and note frequency
                activity.binding.tvFrequency.text = "${String.format("%.02f", tuningReading.frequency)}/${String.format("%.02fHz", pitch.frequency)}"
                // The offset shown is the margin minus 148, with a plus sign added only when it is
                // positive. A margin of 151 yields 3 shown with a leading plus, 148 yields 0 with
                // no sign, and 140 yields -8.
                activity.binding.tvWaveNo.text = (tuningReading.marginDp + -148).let { if (it > 0) "+$it" else "$it" }

                with(tuningReading) {
                    // Every branch sets its own visibility and icon, because views keep whatever
                    // the previous reading left on them.
                    when (state) {
                        is TuningStatus.RedState -> {
                            // Red and Yellow keep the signed offset visible and tint it to match
                            // the frequency text. Green and Accurate hide the offset, and only
                            // Accurate shows the tuned image.
                            CoroutineUtils.hide(activity.binding.imgTuned)
                            CoroutineUtils.show(activity.binding.tvWaveNo)

                            activity.binding.tvWaveNo.setTextColor(activity.resources.getColor(R.color.colorRed))
                            activity.binding.tvFrequency.setTextColor(activity.resources.getColor(R.color.colorRed))
                            activity.binding.imgWave.setImageResource(R.drawable.ic_tuning)
                        }
                        is TuningStatus.YellowState -> {
                            CoroutineUtils.hide(activity.binding.imgTuned)
                            CoroutineUtils.hide(activity.binding.imgTuned)
                            CoroutineUtils.show(activity.binding.tvWaveNo)

                            activity.binding.tvWaveNo.setTextColor(activity.resources.getColor(R.color.colorAmber))
                            activity.binding.tvFrequency.setTextColor(activity.resources.getColor(R.color.colorAmber))
                            activity.binding.imgWave.setImageResource(R.drawable.ic_wave_amber)
                        }
                        is TuningStatus.GreenState -> {
                            CoroutineUtils.hide(activity.binding.imgTuned)
                            CoroutineUtils.hide(activity.binding.tvWaveNo)

                            activity.binding.tvFrequency.setTextColor(activity.resources.getColor(R.color.colorGreen))
                            activity.binding.imgWave.setImageResource(R.drawable.ic_wave_green)
                        }

                        is TuningStatus.AccurateState -> {
                            // SoundPool plays the chime at full left and right volume, priority 0,
                            // no loop and normal rate. It plays on every Accurate reading, not
                            // only when that status is first reached, so a sustained in-tune note
                            // retriggers it with each reading.
                            activity.soundPool.play(
                                activity.soundId, 1f, 1f, 0, 0, 1f
                            )

                            CoroutineUtils.show(activity.binding.imgTuned)
                            CoroutineUtils.hide(activity.binding.tvWaveNo)

                            activity.binding.tvFrequency.setTextColor(activity.resources.getColor(R.color.colorGreen))
                            activity.binding.imgWave.setImageResource(R.drawable.ic_wave_green)
                        }

                        is TuningStatus.DefaultState -> {
                            // This branch also replaces the frequency text written above with N/A,
                            // so no numbers remain on screen for this status.
                            CoroutineUtils.hide(activity.binding.imgTuned)
                            CoroutineUtils.hide(activity.binding.tvWaveNo)

                            activity.binding.imgWave.setImageResource(R.drawable.ic_tuning)
                            activity.binding.tvFrequency.setTextColor(activity.resources.getColor(R.color.colorRed))
                            activity.binding.tvFrequency.text = "N/A"
                        }
                    }


                    // update tuning key background and text color
                    if (currentNote == "E" && currentNoteFrequency == activity.viewModel.frequency) {
                        // tvString6 lights only for an E whose frequency is exactly equal (==) to
                        // the view model's reference frequency. Every other E lights tvString1 at
                        // the end instead.
                        activity.binding.tvString6.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_tuning_key_background)
                        activity.binding.tvString6.setTextColor(activity.resources.getColor(R.color.darkPrimary))
                    } else {
                        activity.binding.tvString6.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_not_tuning_key_background)
                        activity.binding.tvString6.setTextColor(activity.resources.getColor(R.color.darkTextSecondary))
                    }

                    // B, G, D and A each map to one fixed label. Each label is reset to the unlit
                    // background and secondary text color whenever the note differs, so a note
                    // outside these names, such as C, leaves all six unlit.
                    if (currentNote == "B") {
                        activity.binding.tvString2.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_tuning_key_background)
                        activity.binding.tvString2.setTextColor(activity.resources.getColor(R.color.darkPrimary))
                    } else {
                        activity.binding.tvString2.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_not_tuning_key_background)
                        activity.binding.tvString2.setTextColor(activity.resources.getColor(R.color.darkTextSecondary))
                    }

                    if (currentNote == "G") {
                        activity.binding.tvString3.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_tuning_key_background)
                        activity.binding.tvString3.setTextColor(activity.resources.getColor(R.color.darkPrimary))
                    } else {
                        activity.binding.tvString3.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_not_tuning_key_background)
                        activity.binding.tvString3.setTextColor(activity.resources.getColor(R.color.darkTextSecondary))
                    }

                    if (currentNote == "D") {
                        activity.binding.tvString4.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_tuning_key_background)
                        activity.binding.tvString4.setTextColor(activity.resources.getColor(R.color.darkPrimary))
                    } else {
                        activity.binding.tvString4.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_not_tuning_key_background)
                        activity.binding.tvString4.setTextColor(activity.resources.getColor(R.color.darkTextSecondary))
                    }

                    if (currentNote == "A") {
                        activity.binding.tvString5.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_tuning_key_background)
                        activity.binding.tvString5.setTextColor(activity.resources.getColor(R.color.darkPrimary))
                    } else {
                        activity.binding.tvString5.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_not_tuning_key_background)
                        activity.binding.tvString5.setTextColor(activity.resources.getColor(R.color.darkTextSecondary))
                    }

                    // This covers the E that fails the reference check above. For example, with a
                    // reference of 82.41 Hz, an E reading of 329.63 Hz lights this label rather
                    // than tvString6.
                    if (currentNote == "E" && currentNoteFrequency != activity.viewModel.frequency) {
                        activity.binding.tvString1.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_tuning_key_background)
                        activity.binding.tvString1.setTextColor(activity.resources.getColor(R.color.darkPrimary))
                    } else {
                        activity.binding.tvString1.background = ContextCompat.getDrawable(activity, R.drawable.primary_tuner_not_tuning_key_background)
                        activity.binding.tvString1.setTextColor(activity.resources.getColor(R.color.darkTextSecondary))
                    }
                }
            }
            is Result.Loading -> {
            }
            is Result.Error -> {
            }
        }
    }
}
