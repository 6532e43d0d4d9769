/*
 * Runs the exit helper on the splash activity, then finishes that activity.
 */
package com.privonix.guitarchord.feature.splash

import app.activity.ActivityExitHelper

internal class SplashExitLambda(private val receiver: SplashActivity) :
  Function0<Unit> {
  override fun invoke() {
    ActivityExitHelper.onExit(receiver)
    receiver.finish()
  }
}
