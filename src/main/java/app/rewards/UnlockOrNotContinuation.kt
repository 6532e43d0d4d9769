/*
 * Decides what a tap on the unlock action does, based on network availability and the fragment's
 * rewardAdResult. It either reports no internet and resets the state to Idle, starts loading an
 * ad, shows a loaded ad with a ListenerAdapter callback, or, after a failed load while online,
 * unlocks the tab sheet through a use case. It is a suspend function, so it must be called from a
 * coroutine.
 */
package app.rewards

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment

import dialog.showMessageDialog

import kotlinx.coroutines.launch

import network.isNetworkAvailable

suspend fun SongTabsFragment.unlockOrNotContinuation() {
    // Branches are checked top to bottom, so being offline wins over every ad state, and a null
    // result, meaning nothing requested yet, starts a first load. For example, offline with a
    // Loaded ad still shows the no-internet message and resets to Idle, dropping that ad.
    when {
        !isNetworkAvailable(
            requireContext()
        ) -> {
            Toast.makeText(
                requireContext(),
                com.privonix.guitarchord.R.string.error_no_internet,
                Toast.LENGTH_SHORT
            ).show()
            showMessageDialog(
                requireContext(),
                requireContext().getString(com.privonix.guitarchord.R.string.error_no_internet),
                requireContext().getString(com.privonix.guitarchord.R.string.lbl_ok)
            )
            // Resetting to Idle sends the next tap to the Idle branch, which loads again.
            rewardAdResult = RewardAdResult.Idle
        }
        (rewardAdResult) == null -> loadRewardAd()
        // Unavailable gets the same no-internet toast and dialog as being offline, then is reset
        // to Idle.
        rewardAdResult == RewardAdResult.Unavailable -> {
            Toast.makeText(
                requireContext(),
                com.privonix.guitarchord.R.string.error_no_internet,
                Toast.LENGTH_SHORT
            ).show()
            showMessageDialog(
                requireContext(),
                requireContext().getString(com.privonix.guitarchord.R.string.error_no_internet),
                requireContext().getString(com.privonix.guitarchord.R.string.lbl_ok)
            )
            rewardAdResult = RewardAdResult.Idle
        }
        // Idle starts a load and also launches a preload on the view lifecycle scope, which is
        // cancelled if the view is destroyed.
        rewardAdResult == RewardAdResult.Idle -> {
            loadRewardAd()
            viewLifecycleOwner.lifecycleScope.launch { preloadRewardAds() }
        }
        // The explicit cast is needed because rewardAdResult is a mutable property, which Kotlin
        // does not smart-cast. The ListenerAdapter built with kind 0 receives onUserEarnedReward
        // and shows the rewarded toast.
        rewardAdResult is RewardAdResult.Loaded -> (rewardAdResult as RewardAdResult.Loaded).rewardedAd.show(
            requireActivity(),
            ListenerAdapter(0, this)
        )
        rewardAdResult is RewardAdResult.LoadFailed -> {
            when {
                // The network is checked again for a failed load. When online, 10 is passed to the
                // unlock use case and the user is told by toast and dialog. The state stays
                // LoadFailed, so a later tap takes this branch again.
                !isNetworkAvailable(requireContext()) -> {
                    Toast.makeText(
                        requireContext(),
                        com.privonix.guitarchord.R.string.error_no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                    showMessageDialog(
                        requireContext(),
                        requireContext().getString(com.privonix.guitarchord.R.string.error_no_internet),
                        requireContext().getString(com.privonix.guitarchord.R.string.lbl_ok)
                    )
                    rewardAdResult = RewardAdResult.Idle
                }
                else -> {
                    (unlockTabSheetUseCase).value.execute(
                        10
                    )
                    Toast.makeText(
                        requireContext(),
                        com.privonix.guitarchord.R.string.no_ads_found_use_vpn_but_you_receive_10_minutes_tabsheet_access,
                        Toast.LENGTH_SHORT
                    ).show()
                    showMessageDialog(
                        requireContext(),
                        requireContext().getString(com.privonix.guitarchord.R.string.no_ads_found_use_vpn_but_you_receive_10_minutes_tabsheet_access),
                        requireContext().getString(com.privonix.guitarchord.R.string.lbl_ok)
                    )
                }
            }
        }
    }
}
