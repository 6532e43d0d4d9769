package com.privonix.guitarchord.feature.search.lyric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ResultLiveData
import app.crash.ExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.search.lyric.SearchLyricViewItem
import app.search.lyric.searchLyrics
import searchdata.ResultLoader

class SearchLyricViewModel(
    val crashlytic: ExceptionHandler,
    val searchWithLyric: ResultLoader
) : ViewModel() {

    val lyricResults = ResultLiveData<List<SearchLyricViewItem>>()

    private var searchJob: Job? = null

    fun searchWithLyrics(keyword: String) {
        // Each call launches a separate search and cancels the previous one; all stop when the
        // view model is cleared.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchLyrics(this@SearchLyricViewModel, keyword)
        }
    }
}
