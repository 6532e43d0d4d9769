/*
 * Wraps a call that passes the splash activity to the launch helper.
 */
package com.privonix.guitarchord.feature.splash

import app.activity.ActivityLaunchHelper

internal class SplashLaunchLambda(private val receiver: SplashActivity) :
  Function0<Unit> {
  override fun invoke() {
    ActivityLaunchHelper.launch(receiver)
  }
}
