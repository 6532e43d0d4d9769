package com.privonix.guitarchord.feature.songdetail.image

// Runs the fragment's flag use case and picks the follow-up action from its result.
suspend fun savingImageObserver(fragment: SongImageFragment): Unit
= with (fragment) {

    // This suspends until the use case returns, and only then is one callback run.
    if (!appConfig.execute(Unit)) {
        showInterstitialAd()
    } else {
        hideProgress()
    }
}
