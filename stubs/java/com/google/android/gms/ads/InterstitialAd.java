// Stand-in for Google Mobile Ads' older InterstitialAd (not served here): loads at once, shows the
// full-screen "Ad" dialog and tells its listener when that closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        FullScreenAds.show((Activity) context).setOnDismissListener(d -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
