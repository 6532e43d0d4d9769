/*
 * Holds the artist search state for the fragment and runs each search in viewModelScope, so a
 * search stops when the view model is cleared.
 */
package com.privonix.guitarchord.feature.search.artist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result as AsyncViewState
import app.result.ResultLiveData
import app.crash.ExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.searchartist.SearchArtistViewItem
import app.searchartist.SearchArtistsCoroutine
import searchdata.GetByNameUseCase

class SearchArtistViewModel(
    val crashlytic: ExceptionHandler,
    val searchArtist: GetByNameUseCase
) : ViewModel() {

    val artistsState = ResultLiveData<List<SearchArtistViewItem>>()

    /**
     * Null until the first search; afterwards refers to the most recently started one.
     */
    private var searchJob: Job? = null

    /**
     * Each call starts its own coroutine, and the previous search is cancelled.
     */
    fun searchArtistsCoroutine(keyword: String) {
        searchJob?.cancel()
        // The coroutine body is delegated to SearchArtistsCoroutine, built with this view model
        // and the keyword, then invoked.
        searchJob = viewModelScope.launch { SearchArtistsCoroutine(this@SearchArtistViewModel, keyword)() }
    }
}
