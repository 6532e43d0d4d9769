/*
 * Applies a tuning mode to the tuner screen. A Success result must carry a TuningMode, which sets
 * the title and checks the matching radio button in the mode dialog. It also fills six string
 * labels from the mode's string-array resource. The mode's first note frequency becomes the view
 * model's reference, which TunerDisplayObserver compares against to decide between tvString6 and
 * tvString1. Loading and Error results change nothing.
 */
package tuner

import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.tuner.TunerActivity
import app.result.Result
import tuning.TuningMode

class TuningModeObserver(private val activity: TunerActivity) : ((Result<*>) -> Unit) {
    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                val mode = result.value as TuningMode
                with(activity) {
                    binding.tvTitle.text = "${mode.mode} Tuner"

                    // reference frequency is the mode's first note
                    viewModel.frequency = mode.pitch[0].frequency
                    // A mode matched by none of these checks falls to the final branch and gets
                    // the standard tuning labels and radio button.
                    val notesArray = if (mode == TuningMode.UKULELE) {
                        dialogBinding.rdoUkeleleTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_ukelele_tuning)
                    } else if (mode == TuningMode.REDUCE_ONE_BAR) {
                        dialogBinding.rdoReduceOneBarTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_reduce_one_bar_tuning)
                    } else if (mode == TuningMode.REDUCE_ONE_KEY) {
                        dialogBinding.rdoReduceOneKeyTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_reduce_one_key_tuning)
                    } else if (mode == TuningMode.BASS_FOUR) {
                        dialogBinding.rdoBassFourTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_bass_four_tuning)
                    } else if (mode == TuningMode.BASS_FOUR_TENOR) {
                        dialogBinding.rdoBassFourTnorTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_bass_four_tnor_tuning)
                    } else if (mode == TuningMode.BASS_FIVE) {
                        dialogBinding.rdoBassFiveTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_bass_five_tuning)
                    } else if (mode == TuningMode.BASS_FIVE_TENOR) {
                        dialogBinding.rdoBassFiveTnorTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_bass_five_tnor_tuning)
                    } else {
                        dialogBinding.rdoStandardTuner.isChecked = true
                        resources.getStringArray(R.array.lbl_standard_tuning)
                    }

                    // The chosen array must hold at least six entries, or indexing throws
                    // ArrayIndexOutOfBoundsException. Entry 0 goes to tvString1 and entry 5 goes
                    // to tvString6.
                    binding.tvString1.text = notesArray[0]
                    binding.tvString2.text = notesArray[1]
                    binding.tvString3.text = notesArray[2]
                    binding.tvString4.text = notesArray[3]
                    binding.tvString5.text = notesArray[4]
                    binding.tvString6.text = notesArray[5]
                }
            }
            is Result.Loading -> {
            }
            is Result.Error -> {
            }
        }
    }
}
