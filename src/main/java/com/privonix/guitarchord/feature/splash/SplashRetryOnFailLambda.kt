/*
 * Each invocation starts another fetchBaseSongChord run on the activity's view model.
 */
package com.privonix.guitarchord.feature.splash

internal class SplashRetryOnFailLambda(private val receiver: SplashActivity) :
  Function0<Unit> {
  override fun invoke() {
    receiver.viewModel.fetchBaseSongChord()
  }
}
