package com.privonix.guitarchord.feature.allartist

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import searchdata.GetTitleUseCase

class AllArtistViewModel(
    val crashlytic: ExceptionHandler,
    val getAllArtist: GetTitleUseCase
) : ViewModel() {
    /**
     * Survives view recreation. The fragment clears it after starting the artist pager and sets it
     * again when it is destroyed.
     */
    var firstLoad = true
}
