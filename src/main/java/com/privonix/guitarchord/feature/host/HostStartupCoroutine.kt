package com.privonix.guitarchord.feature.host

internal suspend fun HostActivity.hostStartup() {
    // When userViewModel reports true, startup work and ads are skipped.
    if (userViewModel.execute(Unit)) return

    incrementCounterUseCase.execute(Unit)
    if (isLimitReachedUseCase.execute(Unit)) {
        pendingPremiumPrompt = true
        loadAndShowInterstitial()
    }
}
