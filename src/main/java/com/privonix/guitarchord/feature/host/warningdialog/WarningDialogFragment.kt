/*
 * Shows a full-screen warning dialog with a message from its arguments and a cancel button that
 * dismisses it. The layout comes from WarningBindingInflater through BaseDialogFragment, and
 * onViewBound fills the text and wires the button. Window styling happens in two places:
 * onCreateDialog removes the title and onStart sizes and dims the window.
 */
package com.privonix.guitarchord.feature.host.warningdialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.privonix.guitarchord.R
import com.privonix.guitarchord.base.core.BaseDialogFragment
import com.privonix.guitarchord.databinding.DialogWarningMessageBinding

class WarningDialogFragment : BaseDialogFragment<DialogWarningMessageBinding>() {
    override val bindingFactory = WarningBindingInflater

    /**
     * Read once, on first use. requireArguments throws if no bundle was set, and a bundle without
     * the key gives an empty message.
     */
    private val message by lazy {
        requireArguments().getString(ARG_MESSAGE, "")
    }

    companion object {
        const val DEFAULT_ARG: Int = 0

        private const val ARG_MESSAGE = "message"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, so this cannot
        // wait until onStart.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setDimAmount(0.4f)
            // A full-screen window with a transparent background leaves all visible background to
            // the layout, while the 0.4 dim darkens the screen behind it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.SweetDialogAnimation
        }
    }

    override fun onViewBound() {
        val binding = binding!!
        binding.tvWarningMessage.text = message
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
