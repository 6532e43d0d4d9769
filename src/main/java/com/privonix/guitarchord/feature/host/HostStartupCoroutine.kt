package com.privonix.guitarchord.feature.host

internal suspend fun HostActivity.hostStartup() {
    // When getUserUseCase reports true, startup work and ads are skipped.
    if (getUserUseCase.value.execute(Unit)) return

    startupUseCase.value.execute(Unit)
    if (shouldShowAdUseCase.value.execute(Unit)) {
        pendingPremiumPrompt = true
        loadAndShowInterstitial()
    }
}
