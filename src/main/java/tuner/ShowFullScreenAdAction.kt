package tuner

import com.privonix.guitarchord.feature.tuner.TunerActivity
import helper.ActivityLaunchHelper

/**
 * Hands the tuner activity to ActivityLaunchHelper when invoked.
 */
class ShowFullScreenAdAction(private val activity: TunerActivity) : () -> Unit {
    override fun invoke() {
        ActivityLaunchHelper.launch(activity)
    }
}
