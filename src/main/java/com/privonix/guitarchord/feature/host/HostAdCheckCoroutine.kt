package com.privonix.guitarchord.feature.host

import extensions.dismissDialog
import extensions.showDialog

internal suspend fun HostActivity.hostAdCheck() {
    if (userViewModel.execute(Unit)) return

    // Like hostAdShow but not gated by isLimitReachedUseCase; the ad is cleared after showing.
    if (adsLoading) loadingDialog.showDialog()
    else {
        if (loadingDialog.isShowing) loadingDialog.dismissDialog()
        if (interstitialAd == null && adsFailed) { showPremiumDialog(); adsFailed = false }
        interstitialAd?.show(this); interstitialAd = null
    }
}
