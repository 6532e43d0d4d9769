// Stand-in for Google Mobile Ads' RewardedAd (not served here): loads at once; show displays a
// full-screen "Ad" dialog and hands the reward. A test may set noFill: loads then fail (no ad to be had).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** Set only by a test's own call. */
    public static boolean noFill;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (noFill) callback.onAdFailedToLoad(new LoadAdError("No fill."));
        else callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenAds.show(activity);
        listener.onUserEarnedReward(new RewardItem() {});
    }
}
