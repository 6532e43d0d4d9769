/*
 * Turns the interstitial load callback into a coroutine result by resuming the held continuation
 * once the load ends, with the ad on success or null on failure.
 */
package valvolor

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import timber.log.Timber

class LowestAdLoadCallback(private val continuation: Continuation<InterstitialAd?>) : InterstitialAdLoadCallback() {
  
  override fun onAdFailedToLoad(adError: LoadAdError) {
    Timber.e("aha lowest ads failed ${adError.message}")
    // The error is only logged; the caller sees a plain null result, not an exception.
    continuation.resumeWith(Result.success(null))
  }
  
  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    Timber.e("aha lowest ads loaded")
    continuation.resumeWith(Result.success(interstitialAd))
  }
}
