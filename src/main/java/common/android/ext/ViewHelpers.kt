/*
 * Provides helpers for older screens, mostly forwarding to the extensions package: hiding the
 * keyboard, finding the hosting activity, showing and hiding dialogs, toggling visibility, loading
 * images with Glide, and turning Drive share links into direct download links. ViewUtils also
 * keeps a process-wide set of registered views.
 */
package common.android.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import extensions.createLoadingDialog
import extensions.dismissDialog
import extensions.hide
import extensions.setVisible
import extensions.show
import extensions.showDialog

// View helpers of the older screens that the main version's extensions lack.

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun Activity.hideKeyboard(view: View) = ContextHelper.hideKeyboard(this, view)

/** The activity this context belongs to. */
val Context.activity: AppCompatActivity get() = ContextHelper.getActivity(this)

/** A song image's link as a direct address (a Drive share link becomes its download link). */
fun getImageUrl(link: String): String = when {
    // Takes the text between the first and second '=', so an open?id=abc link gives the id abc.
    link.contains("drive.google.com/open?id=") -> "https://drive.google.com/uc?export=download&id=" + link.split("=")[1]
    // Takes the segment after "d/" up to the next slash, so file/d/abc/view gives abc.
    link.contains("drive.google.com/file/d/") ->
        "https://drive.google.com/uc?export=download&id=" + link.split("d/")[1].split("/")[0]
    else -> link
}

fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
    Glide.with(context).load(url).placeholder(placeholder).error(error).into(this)
}

object ContextHelper {
    fun getActivity(context: Context): AppCompatActivity {
        var c = context
        // Unwraps ContextWrapper layers until it reaches an AppCompatActivity; a context that is
        // neither makes the cast throw ClassCastException.
        while (c !is AppCompatActivity) c = (c as ContextWrapper).baseContext
        return c
    }

    /**
     * Uses the same walk and returns the result typed as a plain Activity.
     */
    fun toActivity(context: Context): Activity = getActivity(context)

    fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

object DialogHelper {
    fun create(context: Context, @LayoutRes layout: Int): Dialog = ContextHelper.getActivity(context).createLoadingDialog(layout)
    /**
     * Both names build the same cancelable dialog from the layout, through the hosting activity.
     */
    fun createDialog(context: Context, @LayoutRes layout: Int): Dialog = create(context, layout)
    fun show(dialog: Dialog) = dialog.showDialog()
    /**
     * hide and dismiss both dismiss the dialog, and only when it is showing.
     */
    fun hide(dialog: Dialog) = dialog.dismissDialog()
    fun dismiss(dialog: Dialog) = dialog.dismissDialog()
}

object ViewUtils {
    /**
     * Holds views until unregister is called; register returns false for a view already in the
     * set.
     */
    private val registered = mutableSetOf<View>()

    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
    fun isVisible(view: View): Boolean = view.isVisible()

    /** Views that take part while their screen shows them (About us while its overlay is hidden). */
    fun register(view: View) = registered.add(view)
    fun unregister(view: View) = registered.remove(view)
}
