package app.rewards

import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

import com.privonix.guitarchord.databinding.FragmentSongTabsBinding

/**
 * Toggles auto-scroll. When idle, it posts autoScrollStarted and starts from the line the use case
 * picks; otherwise it stops. song must be non-null.
 */
suspend fun SongTabsFragment.checkAutoScrollContinuation() {
    val visibleLine =
        (autoScrollLineUseCase).value.execute(
            song!!
        )

    if (!binding.scrollView.isAutoScrolling) {
        viewModel.autoScrollStarted.postValue(
            Unit
        )
        (viewBinding as FragmentSongTabsBinding).scrollView.startAutoScroll(visibleLine)
    } else (viewBinding as FragmentSongTabsBinding).scrollView.stopAutoScroll()
}
