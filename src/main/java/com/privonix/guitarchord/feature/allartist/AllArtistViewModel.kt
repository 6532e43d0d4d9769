package com.privonix.guitarchord.feature.allartist

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import searchdata.GetTitleUseCase

class AllArtistViewModel(
    val crashlytic: ExceptionHandler,
    val getAllArtist: GetTitleUseCase
) : ViewModel() {
    /**
     * Survives view recreation. The fragment clears it after starting the artist pager.
     */
    var firstLoad = true
}
