/*
 * Shows the held interstitial once isLimitReachedUseCase reports true and userViewModel reports
 * false. The counter is cleared only when an ad exists, and a premium prompt is offered after a
 * failed load.
 */
package com.privonix.guitarchord.feature.host

import extensions.dismissDialog
import extensions.showDialog

internal suspend fun HostActivity.hostAdShow() {
    if (userViewModel.execute(Unit)) return
    if (!isLimitReachedUseCase.execute(Unit)) return

    if (adsLoading) loadingDialog.showDialog()
    else {
        if (loadingDialog.isShowing) loadingDialog.dismissDialog()
        if (interstitialAd == null) {
            if (adsFailed) { showPremiumDialog(); adsFailed = false }
        } else clearCounterUseCase.execute(Unit)
        interstitialAd?.show(this)
        interstitialAd = null; pendingPremiumPrompt = false
    }
}
