package com.privonix.guitarchord.feature.search.song

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.result.Result as AsyncViewState
import app.result.ResultLiveData
import kotlinx.coroutines.launch
import searchdata.SuggestionLoader
import searchsong.SearchSongViewItem

class SearchSongViewModel(
    private val crashlytic: ExceptionHandler,
    private val searchSongsOnly: SuggestionLoader
) : ViewModel() {
    val songResults = ResultLiveData<List<SearchSongViewItem>>()

    fun searchSongsContinuation(keyword: String) {
        viewModelScope.launch {
            // Loading is posted first so the screen shows the shimmer while the search runs.
            songResults.postValue(AsyncViewState.Loading())
            try {
                songResults.postValue(AsyncViewState.Success(searchSongsOnly(keyword)))
            } catch (e: Exception) {
                crashlytic.handle(e)
                // A null exception message becomes an empty string, so the error state always
                // carries text.
                songResults.postValue(AsyncViewState.Error(e, e.message.orEmpty()))
            }
        }
    }

}
