package com.privonix.guitarchord.feature.allalbums

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import searchdata.GetNameUseCase

class AllAlbumViewModel(
    val crashlytic: ExceptionHandler,
    val getAllAlbum: GetNameUseCase
) : ViewModel() {
    /**
     * This survives view recreation, so the pager is created only once per fragment.
     */
    var isFirstLoad = true
}
