/*
 * Builds interstitials with the Google Mobile Ads InterstitialAd class. loadInterstitial returns
 * an ad loading in the background for the caller to show later, while showInterstitial shows its
 * ad as soon as it loads and forwards load, failure and close events to the given listener.
 */
package com.privonix.guitarchord.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

/** Interstitial ads of the older ads API: loaded ahead, or loaded and shown at once. */
object AdsHelper {
    fun loadInterstitial(context: Context, listener: AdListener): InterstitialAd =
        InterstitialAd(context).apply {
            setAdListener(listener)
            loadAd(AdRequest.Builder().build())
        }

    fun showInterstitial(context: Context, listener: AdListener) {
        val ad = InterstitialAd(context)
        ad.setAdListener(object : AdListener() {
            // The caller's onAdLoaded runs before show is called.
            override fun onAdLoaded() {
                listener.onAdLoaded()
                ad.show()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailedToLoad(error)

            override fun onAdClosed() = listener.onAdClosed()
        })
        ad.loadAd(AdRequest.Builder().build())
    }
}

/**
 * With the empty listener the caller gets no events, so it must check the returned ad's load state
 * itself before showing it.
 */
fun Activity.loadInterstitialAd(): InterstitialAd = AdsHelper.loadInterstitial(this, object : AdListener() {})

fun Activity.showInterstitialAd(listener: AdListener) = AdsHelper.showInterstitial(this, listener)
