/*
 * Builds the account screen's two confirmation dialogs and returns them unshown, so callers must
 * call show(). The delete dialog inflates a custom layout with a password field and styles its
 * window as dimmed, transparent and animated; the logout dialog is a stock message dialog.
 */
package com.privonix.guitarchord.feature.account

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.DialogDeleteAccountConfirmationBinding

// Dialogs of the account screen.
object UserDialog {
    fun deleteAccountConfirm(context: Context, onDelete: (String) -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(context).create()
        val binding = DialogDeleteAccountConfirmationBinding.inflate(LayoutInflater.from(context))
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        // Passes the typed password to onDelete without dismissing, so the dialog stays open until
        // the caller closes it.
        binding.btnDeleteAccount.setOnClickListener { onDelete(binding.edtPassword.text.toString()) }
        dialog.setView(binding.root)
        // Styling goes on the dialog's own window before it is shown; the transparent background
        // lets the layout draw its own shape.
        dialog.window?.run {
            setDimAmount(0.6f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.SweetDialogAnimation
        }
        return dialog
    }

    /**
     * Cancel has no listener and only closes the dialog; onConfirm runs only for the logout
     * button.
     */
    fun logoutConfirm(context: Context, onConfirm: () -> Unit): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.are_you_sure_to_logout)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.logout) { _, _ -> onConfirm() }
        .create()
}
