package dialog

import android.content.Context
import dialogs.ConfirmDialogs

/** A message with one button that only closes it. */
fun showMessageDialog(context: Context, message: String, button: String) =
    ConfirmDialogs.show(context, message, button, false, null)
