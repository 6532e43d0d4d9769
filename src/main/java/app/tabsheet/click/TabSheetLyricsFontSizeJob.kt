/*
 * Launches ChangeLyricsFontSizeJob on the body view's scope with the Main dispatcher, so run
 * returns before rendering is done.
 */
package app.tabsheet.click

import com.privonix.guitarchord.tabsheet.view.TabSheetView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TabSheetLyricsFontSizeJob(
    private val view: TabSheetView,
    private val fontSize: Float
) {
    fun run() {
        // Throws NullPointerException if binding is null.
        val bodyView = view.binding!!.tabSheetBodyView
        bodyView.scope.launch(Dispatchers.Main) {
            ChangeLyricsFontSizeJob(bodyView, fontSize).run()
        }
    }
}
