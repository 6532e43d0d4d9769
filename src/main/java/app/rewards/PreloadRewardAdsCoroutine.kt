/*
 * Unless hasNoAdsTabsheetAccess reports true, this loads a rewarded ad and suspends until a result
 * is stored in rewardAdResult. If the fragment is still attached and progressLoading is still
 * showing, it refreshes the reward state and then reacts to the result. With no network it reports
 * the error and resets to Idle. A failed load grants ten minutes of access. A loaded ad is shown,
 * and earning its reward calls showRewardedAdsToast.
 */
package app.rewards

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dialogs.ConfirmDialogs
import util.ViewUtils
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun SongTabsFragment.preloadRewardAds() {
    if (!hasNoAdsTabsheetAccess(Unit)) {
        // The caller stays suspended until one of the three resume calls below runs, and resuming
        // twice would throw IllegalStateException.
        rewardAdResult = suspendCoroutine { c ->
            if (!ViewUtils.isNetworkAvailable(requireContext())) {
                // No ad request is made without a network, so Unavailable resumes immediately.
                c.resume(RewardAdResult.Unavailable)
            } else {
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(
                    requireContext(),
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Timber.e(adError.message)
                            c.resume(RewardAdResult.LoadFailed(adError))
                        }

                        override fun onAdLoaded(ad: RewardedAd) {
                            Timber.e("tabsheet reward Ad was loaded.")
                            c.resume(RewardAdResult.Loaded(ad))
                        }
                    },
                )
            }
        }

        // context is null if the fragment detached while the load was pending, and then none of
        // the reactions below run.
        if (context != null && progressLoading.isShowing) {
            updateRewardState()
            // Binding the result to it smart-casts the Loaded branch so it can reach rewardedAd.
            when (val it = rewardAdResult!!) {
                RewardAdResult.Unavailable -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.error_no_internet, Toast.LENGTH_SHORT
                    ).show()
                    ConfirmDialogs.show(
                        requireContext(),
                        requireContext().getString(R.string.error_no_internet),
                        requireContext().getString(R.string.lbl_ok),
                        false, null
                    )
                    // Only the no-network paths reset the stored result to Idle, while LoadFailed
                    // and Loaded results stay in rewardAdResult.
                    rewardAdResult = RewardAdResult.Idle
                    return
                }

                RewardAdResult.Idle -> {
                    Unit
                }

                is RewardAdResult.LoadFailed -> {
                    // A load can fail because the network dropped during the request, so
                    // connectivity is checked again before treating the failure as no ad being
                    // available.
                    if (!ViewUtils.isNetworkAvailable(requireContext())) {
                        Toast.makeText(
                            requireContext(),
                            R.string.error_no_internet, Toast.LENGTH_SHORT
                        ).show()
                        ConfirmDialogs.show(
                            requireContext(),
                            requireContext().getString(R.string.error_no_internet),
                            requireContext().getString(R.string.lbl_ok),
                            false, null
                        )
                        rewardAdResult = RewardAdResult.Idle
                        return
                    }

                    // No ad could be loaded: grant 10 minutes of access instead
                    setTabsheetAccess(10)

                    Toast.makeText(
                        requireContext(),
                        R.string.no_ads_found_use_vpn_but_you_receive_10_minutes_tabsheet_access,
                        Toast.LENGTH_SHORT
                    ).show()
                    ConfirmDialogs.show(
                        requireContext(),
                        requireContext().getString(R.string.no_ads_found_use_vpn_but_you_receive_10_minutes_tabsheet_access),
                        requireContext().getString(R.string.lbl_ok),
                        false, null
                    )
                }

                is RewardAdResult.Loaded -> {
                    // The lambda is the reward listener, which runs when the user earns the
                    // reward, and it launches a coroutine because showRewardedAdsToast suspends.
                    it.rewardedAd.show(requireActivity()) {
                        lifecycleScope.launch { showRewardedAdsToast() }
                    }
                }

                else -> {
                    Unit
                }
            }
        }
    }
}
