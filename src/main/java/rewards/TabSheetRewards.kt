/*
 * Each wrapper forwards to an extension function on the fragment. Two of the imports are renamed
 * because the wrappers here have the same names.
 */
package rewards

import androidx.lifecycle.lifecycleScope
import app.rewards.checkAutoScrollContinuation
import app.rewards.initUnlockStateContinuation
import app.rewards.unlockOrNotContinuation
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import kotlinx.coroutines.launch
import app.rewards.preloadRewardAds as preload
import app.rewards.showAppUsageDialog as appUsageDialog

// SongTabsFragment's entry points into the reward and unlock code of app.rewards.

suspend fun preloadRewardAds(fragment: SongTabsFragment) = fragment.preload()

suspend fun initUnlockState(fragment: SongTabsFragment) = fragment.initUnlockStateContinuation()

fun showRewardedAd(fragment: SongTabsFragment) {
    // Launching in the view's lifecycle scope cancels the unlock coroutine when the view is
    // destroyed, and lets non-suspend callers start it.
    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.unlockOrNotContinuation() }
}

suspend fun showAppUsageDialog(fragment: SongTabsFragment) = fragment.appUsageDialog()

suspend fun checkAutoScroll(fragment: SongTabsFragment) = fragment.checkAutoScrollContinuation()
