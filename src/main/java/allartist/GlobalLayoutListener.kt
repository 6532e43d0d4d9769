package allartist

import android.view.ViewTreeObserver
import com.privonix.guitarchord.feature.topsong.topsongdetaillist.TopSongDetailListFragment

/**
 * Marks the top-song detail list's banner container as laid out, so its ad may load.
 */
class GlobalLayoutListener(
    private val fragment: TopSongDetailListFragment,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.shouldLoadAd = true
    }
}
