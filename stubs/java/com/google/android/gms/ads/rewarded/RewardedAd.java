// Stand-in for Google Mobile Ads' RewardedAd (not served here): loads at once; show displays a
// full-screen "Ad" dialog and hands the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenAds.show(activity);
        listener.onUserEarnedReward(new RewardItem() {});
    }
}
