package tuner

import com.privonix.guitarchord.feature.tuner.TunerActivity
import launcher.ActivityLaunchHelper

/**
 * Opens the purchase page from the tuner activity when invoked.
 */
class ShowFullScreenAdAction(private val activity: TunerActivity) : () -> Unit {
    override fun invoke() {
        ActivityLaunchHelper.openPurchase(activity)
    }
}
