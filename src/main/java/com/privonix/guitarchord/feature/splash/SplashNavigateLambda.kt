/*
 * When invoked, calls showAdsAndGoToHost on the splash activity.
 */
package com.privonix.guitarchord.feature.splash

internal class SplashNavigateLambda(private val receiver: SplashActivity) :
  Function0<Unit> {
  override fun invoke() {
    receiver.showAdsAndGoToHost()
  }
}
