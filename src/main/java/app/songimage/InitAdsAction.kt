package app.songimage

import com.privonix.guitarchord.feature.songdetail.image.SongImageFragment
import launcher.ActivityLaunchHelper

// Opens the purchase page from the fragment's context.
internal class InitAdsAction(
    private val fragment: SongImageFragment
) : () -> Unit {
    override fun invoke() {
        // requireContext throws IllegalStateException if the fragment isn't attached at invocation
        // time.
        ActivityLaunchHelper.openPurchase(fragment.requireContext())
    }
}
