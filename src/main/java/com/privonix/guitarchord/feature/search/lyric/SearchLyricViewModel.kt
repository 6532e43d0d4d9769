package com.privonix.guitarchord.feature.search.lyric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ResultLiveData
import app.crash.ExceptionHandler
import kotlinx.coroutines.launch
import app.search.lyric.SearchLyricViewItem
import app.search.lyric.searchLyrics
import searchdata.ResultLoader

class SearchLyricViewModel(
    val crashlytic: ExceptionHandler,
    val searchWithLyric: ResultLoader
) : ViewModel() {

    val lyricResults = ResultLiveData<List<SearchLyricViewItem>>()

    fun searchWithLyrics(keyword: String) {
        // Each call launches a separate search. Earlier ones are not cancelled, and all stop when
        // the view model is cleared.
        viewModelScope.launch {
            searchLyrics(this@SearchLyricViewModel, keyword)
        }
    }
}
