/*
 * Holds the album search state for SearchAlbumFragment. albums carries the result that the
 * fragment renders, and searchJob lets the fragment cancel one search before launching the next.
 */
package com.privonix.guitarchord.feature.search.album

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import app.result.ResultLiveData
import kotlinx.coroutines.Job
import searchalbum.SearchAlbumViewItem
import searchdata.GetByKeyUseCase

class SearchAlbumViewModel(
    val crashlytic: ExceptionHandler,
    val searchAlbum: GetByKeyUseCase,
) : ViewModel() {

    val albums = ResultLiveData<List<SearchAlbumViewItem>>()

    /** The running search, cancelled when the next keyword arrives. */
    var searchJob: Job? = null
}
