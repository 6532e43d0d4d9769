package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privonix.guitarchord.tabsheet.view.GestureNestedScrollView
import com.privonix.guitarchord.tabsheet.view.MMTabSheetTextView
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView

/**
 * The views of layout view_tab_sheet that TabSheetView binds. Its callers name some of them under
 * other names, kept as aliases: body views, scroll view, progress layout and header.
 */
class TabSheetLayoutHolder(
    val rootView: ConstraintLayout,
    val layoutDisplayTabs: ConstraintLayout,
    val layoutProcessing: RelativeLayout,
    val linearIntro: LinearLayout,
    val linearRound: LinearLayout,
    val nestedScrollView: GestureNestedScrollView,
    val scrollBody: RelativeLayout,
    val tabSheetBody: TabSheetBodyView,
    val tvCounter: TextView,
    val tvKey: MMTabSheetTextView,
    val viewDarkTransparent: View
) {
    val body get() = tabSheetBody
    val bodyView get() = tabSheetBody
    val tabSheetBodyView get() = tabSheetBody
    val scrollView get() = nestedScrollView
    val gesture get() = nestedScrollView
    val progressLayout get() = layoutProcessing
    val headerView get() = layoutDisplayTabs
}
