/*
 * Builds AlertDialogs from message text and button labels and shows them at once. Every overload
 * ends in either the two-button form or the one-button form. showConfirmDialog reorders its
 * arguments into the two-button form, and the four-argument overload forwards to the one-button
 * form as non-cancelable.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

object ConfirmDialogs {
    // A choice between a negative and a positive action; only the buttons close it.
    @JvmStatic
    fun show(
        context: Context,
        content: String,
        cancel: String?,
        purchase: String?,
        dismiss: () -> Unit,
        confirm: () -> Unit
    ) {
        // With setCancelable(false), back and outside taps do nothing, so dismiss runs only from
        // the negative button.
        AlertDialog.Builder(context)
            .setMessage(content)
            .setNegativeButton(cancel) { _, _ -> dismiss() }
            .setPositiveButton(purchase) { _, _ -> confirm() }
            .setCancelable(false)
            .show()
    }

    /**
     * title becomes the dialog's message; the dialog cannot be cancelled, so onTryAgainClick runs
     * on the button's tap.
     */
    fun show(context: Context, title: String, buttonLabel: String, onTryAgainClick: () -> Unit) =
        show(context, title, buttonLabel, false, onTryAgainClick)

    // A message with a single button.
    @JvmStatic
    fun show(context: Context, message: String, button: String, cancelable: Boolean, onClick: (() -> Unit)?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> onClick?.invoke() }
            .setCancelable(cancelable)
            .show()
    }

    /**
     * The positive and negative pairs are swapped into show's negative-first order.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String,
        positiveButton: String,
        negativeButton: String,
        onClickPositiveButton: () -> Unit,
        onClickNegativeButton: () -> Unit
    ) = show(context, title, negativeButton, positiveButton, onClickNegativeButton, onClickPositiveButton)
}
