package app.rewards

import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

import extensions.setVisible

import kotlinx.coroutines.flow.FlowCollector

class UnlockStateCollector(private val fragment: SongTabsFragment) : FlowCollector<Boolean> {
    /**
     * true means unlocked. Both views are set from the same value, so scrolling and the prompt
     * stay in step.
     */
    override suspend fun emit(value: Boolean) {
        fragment.binding!!.tabSheetView.setScrollingEnabled(value)
        // The watch-ads prompt is shown only while the tab sheet is locked
        fragment.binding!!.contentWatchAds.setVisible(!value)
    }
}
