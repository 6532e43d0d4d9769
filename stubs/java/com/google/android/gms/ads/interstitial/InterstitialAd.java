// Stand-in for Google Mobile Ads' InterstitialAd (not served here): loads at once, shows a
// full-screen "Ad" dialog. A test may set noFill: loads then fail (no ad to be had).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** Set only by a test's own call. */
    public static boolean noFill;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (noFill) callback.onAdFailedToLoad(new LoadAdError("No fill."));
        else callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) { FullScreenAds.show(activity); }
}
