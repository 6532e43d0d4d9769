package com.privonix.guitarchord.feature.host

internal suspend fun HostActivity.hostRetry() {
    // Reloads the interstitial only while getUserUseCase reports false.
    if (!getUserUseCase.value.execute(Unit)) loadAndShowInterstitial()
}
