/*
 * Runs song searches for the fragment. Each keyword launches searchSongs with this view model in
 * viewModelScope, and songResults carries the result.
 */
package com.privonix.guitarchord.feature.search.song

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.result.Result as AsyncViewState
import app.result.ResultLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import searchdata.SuggestionLoader
import searchsong.SearchSongViewItem
import searchsong.searchSongs

class SearchSongViewModel(
    val crashlytic: ExceptionHandler,
    val searchSongsOnly: SuggestionLoader
) : ViewModel() {
    val songResults = ResultLiveData<List<SearchSongViewItem>>()
    /**
     * Null until the first search; afterwards it holds the latest job.
     */
    private var searchJob: Job? = null

    /** The previous search is cancelled, so an older keyword's results never replace newer ones. */
    fun searchSongsContinuation(keyword: String) {
        searchJob?.cancel()
        // viewModelScope also cancels the job when the view model is cleared.
        searchJob = viewModelScope.launch { searchSongs(this@SearchSongViewModel, keyword) }
    }

}
