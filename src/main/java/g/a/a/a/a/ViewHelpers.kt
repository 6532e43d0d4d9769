package g.a.a.a.a

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import common.android.ext.ContextHelper
import common.android.ext.isVisible
import extensions.hide
import extensions.setVisible
import extensions.show

// Short-named view helpers of the older album panel, over the app's view extensions.

fun View.a(visible: Boolean) = setVisible(visible)

fun Context.a(): AppCompatActivity = ContextHelper.getActivity(this)

fun Context.b(view: View) = ContextHelper.hideKeyboard(this, view)

fun View.b(): Boolean = isVisible()

fun View.d() = hide()

fun Context.d() = a().onBackPressed()

fun View.e() = show()
