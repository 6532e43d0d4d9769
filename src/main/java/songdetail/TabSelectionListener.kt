/*
 * Maps a selected tab position to a display mode and posts it on the pager's shared view model.
 * Positions other than 0 and 1 post nothing.
 */
package songdetail

import app.songdetail.DisplayMode
import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerFragment

class TabSelectionListener(private val pager: SongDetailPagerFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when (position) {
            0 -> pager.sharedViewModel.tabSheetEvent.postValue(DisplayMode.TAB_SHEET)
            1 -> pager.sharedViewModel.tabSheetEvent.postValue(DisplayMode.IMAGE)
        }
    }
}
