/*
 * Holds the sorting use cases the fragment calls, a one-shot refresh event that rebuilds the
 * listing, and a flag for the first listing load.
 */
package com.privonix.guitarchord.feature.allsong

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import searchdata.GetAllUseCase
import searchdata.SaveStateUseCase

class AllSongViewModel(
    val crashlytic: ExceptionHandler,
    val getSorting: GetAllUseCase,
    val setSorting: SaveStateUseCase,
) : ViewModel() {
    val refreshEvent = SingleLiveEvent<Unit>()
    var firstLoad = true
}
