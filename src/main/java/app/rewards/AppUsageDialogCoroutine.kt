/*
 * Only when the fragment's usage flag is set, this waits half a second and then shows a dimmed
 * dialog with a transparent background and an animated GIF. The dialog's checkbox changes are
 * saved through AppUsageCheckListener, and its OK button dismisses it.
 */
package app.rewards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.DialogAppUsageBinding
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import util.ViewUtils
import kotlinx.coroutines.delay

internal suspend fun SongTabsFragment.showAppUsageDialog() {
    if (appUsageFlag(Unit)) {
        // Suspends the calling coroutine for 500 ms; requireContext below throws if the fragment
        // detached during that wait.
        delay(500)
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.window?.apply {
            setDimAmount(0.6f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.SweetDialogAnimation
        }
        val binding = DialogAppUsageBinding.inflate(
            ViewUtils.layoutInflater(requireContext()),
            null,
            false
        )

        Glide.with(requireContext())
            .asGif()
            .load(R.drawable.chord_sheet_transpose_usage)
            .into(binding.ivTransposeUsage)

        binding.checkBox.setOnCheckedChangeListener(AppUsageCheckListener(this))

        // Tapping the whole row toggles the box, which fires the same listener as tapping the box
        // directly.
        binding.layoutDontShowAgain.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }

        binding.btnOk.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setView(binding.root)
        alertDialog.show()
    }
}
