/*
 * Java-callable static wrappers over the view extensions, for inflating, toggling visibility,
 * showing, hiding and refreshing layout.
 */
package util

import android.view.LayoutInflater
import android.view.View
import extensions.hide
import extensions.refreshLayout
import extensions.setVisible
import extensions.show

object CoroutineUtils {
    @JvmStatic
    fun layoutInflater(parent: View): LayoutInflater = LayoutInflater.from(parent.context)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun prepareLayout(view: View) = view.refreshLayout()
}
