/*
 * Bridges the ad SDK's interstitial load callbacks for the lowest tier into a suspended coroutine,
 * and logs each outcome through Timber.
 */
package app.songimage

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import timber.log.Timber

// Resumes the caller with the loaded "lowest" ad, or null if loading failed.
internal class LowestAdLoadCallback(
    private val continuation: kotlin.coroutines.Continuation<InterstitialAd?>
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.e("aha lowest ads failed " + adError.message)
        // A failure resumes with null instead of an exception, so the awaiting code must handle a
        // missing ad.
        continuation.resume(null)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Timber.e("aha lowest ads loaded")
        continuation.resume(interstitialAd)
    }
}
