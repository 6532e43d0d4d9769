/*
 * Provides general extensions used across screens: inflaters, keyboard hiding, visibility, toasts,
 * screen width, dp conversion and untitled transparent dialogs. showDialog and dismissDialog check
 * isShowing first, so calling them again does nothing.
 */
package extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view's token still identifies the window, so the keyboard is
    // hidden anyway.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they also give up their layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes resId: Int) = showToast(getString(resId))

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** The same width, as callers read it as a property. */
val Context.screenWidth: Int
    /**
     * Without a distinct JVM name, this getter would have the same name and signature as
     * getScreenWidth() and the two declarations would clash.
     */
    @JvmName("screenWidthOf") get() = getScreenWidth()

/** [value] dp in pixels. */
fun Context.dp(value: Float): Float = util.ViewUtils.dpToPx(this, value)

/** Asks for a new layout pass and redraw, e.g. after the children were removed. */
fun View.refreshLayout() {
    requestLayout()
    invalidate()
}

fun Activity.createDialog(view: View, cancelable: Boolean): Dialog = Dialog(this).apply {
    // requestWindowFeature must be called before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(view)
    setCancelable(cancelable)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

fun Activity.createLoadingDialog(@LayoutRes layout: Int): Dialog =
    createDialog(layoutInflater.inflate(layout, null), true)

fun Dialog.showDialog() {
    if (!isShowing) show()
}

fun Dialog.dismissDialog() {
    if (isShowing) dismiss()
}
