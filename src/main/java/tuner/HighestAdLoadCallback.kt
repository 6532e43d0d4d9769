/*
 * Turns an interstitial ad load into the result of a suspended coroutine. The continuation is
 * resumed with the loaded ad, or with null when loading fails, and both outcomes are logged
 * through Timber at error level.
 */
package tuner

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class HighestAdLoadCallback(private val continuation: Continuation<InterstitialAd?>) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.e("aha highest ads failed ${adError.message}")
        continuation.resume(null)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Timber.e("aha highest ads loaded")
        continuation.resume(ad)
    }
}
