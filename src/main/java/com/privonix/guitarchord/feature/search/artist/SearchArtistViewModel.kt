package com.privonix.guitarchord.feature.search.artist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result as AsyncViewState
import app.result.ResultLiveData
import app.crash.ExceptionHandler
import kotlinx.coroutines.launch
import app.searchartist.SearchArtistViewItem
import searchdata.GetByNameUseCase

class SearchArtistViewModel(
    private val crashlytic: ExceptionHandler,
    private val searchArtist: GetByNameUseCase
) : ViewModel() {

    val artistsState = ResultLiveData<List<SearchArtistViewItem>>()

    /**
     * Each call starts its own coroutine, and earlier searches keep running.
     */
    fun searchArtistsCoroutine(keyword: String) {
        viewModelScope.launch {
            artistsState.postValue(AsyncViewState.Loading())
            try {
                artistsState.postValue(AsyncViewState.Success(searchArtist(keyword)))
            } catch (e: Exception) {
                crashlytic.handle(e)
                // A null exception message becomes an empty string, so the toast text is never
                // null.
                artistsState.postValue(AsyncViewState.Error(e, e.message.orEmpty()))
            }
        }
    }
}
