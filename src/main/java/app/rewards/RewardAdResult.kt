/*
 * Holds the state of a rewarded ad: unavailable, idle, loaded with its ad, or failed.
 */
package app.rewards

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

sealed class RewardAdResult {
    object Unavailable : RewardAdResult()
    object Idle : RewardAdResult()
    class Loaded(val rewardedAd: RewardedAd) : RewardAdResult()
    class LoadFailed(loadAdError: LoadAdError) : RewardAdResult()
}
