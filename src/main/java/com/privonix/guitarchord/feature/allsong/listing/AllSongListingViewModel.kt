package com.privonix.guitarchord.feature.allsong.listing

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import searchdata.GetSelectionUseCase

internal class AllSongListingViewModel(val crashlytic: ExceptionHandler, val getAllSong: GetSelectionUseCase) : ViewModel() {
    /**
     * Kept here so the pager is not rebuilt when the view is recreated; the fragment sets it again
     * when it is destroyed.
     */
    var isFirstLoad = true
}
