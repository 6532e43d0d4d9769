package com.privonix.guitarchord.feature.host

internal suspend fun HostActivity.hostRetry() {
    // Reloads the interstitial only while userViewModel reports false.
    if (!userViewModel.execute(Unit)) loadAndShowInterstitial()
}
