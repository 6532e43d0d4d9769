package app.rewards

import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

import com.privonix.guitarchord.databinding.FragmentSongTabsBinding

/**
 * Toggles auto-scroll. When idle, it posts hidePagerEvent and starts from the line the use case
 * picks; otherwise it stops. song must be non-null.
 */
suspend fun SongTabsFragment.checkAutoScrollContinuation() {
    val visibleLine =
        (autoScrollLineUseCase).value.execute(
            tabsViewData!!
        )

    if (!binding!!.tabSheetView.autoScrollStarted) {
        pagerViewModel.hidePagerEvent.postValue(
            Unit
        )
        binding!!.tabSheetView.startAutoScroll(visibleLine)
    } else binding!!.tabSheetView.stopAutoScroll()
}
