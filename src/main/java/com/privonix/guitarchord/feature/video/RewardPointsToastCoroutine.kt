/*
 * Shows a toast about the points that were gained, from any coroutine context.
 */
package com.privonix.guitarchord.feature.video

import com.privonix.guitarchord.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ViewUtils

suspend fun LanraRexFragment.showRewardPointsToast() {
    // A toast must be shown on the main thread, so the call switches to it; requireContext throws
    // if the fragment is detached.
    withContext(Dispatchers.Main) {
        ViewUtils.showToast(
            requireContext(),
            R.string.you_gained_10_points
        )
    }
}
