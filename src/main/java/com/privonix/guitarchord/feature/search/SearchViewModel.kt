/*
 * Keeps the search screen's history state. searchHistory holds the history items wrapped in a
 * result, isInitialLoad starts out true, and the injected handler and actions are exposed as
 * public vals.
 */
package com.privonix.guitarchord.feature.search

import androidx.lifecycle.ViewModel
import app.telvitor.LoadChordsAction
import app.telvitor.SaveTelviTor
import app.telvitor.SetTitleAction
import app.crash.ExceptionHandler
import app.result.ResultLiveData
import searchui.SearchHistoryItem

class SearchViewModel(
    val crashlytic: ExceptionHandler,
    val getAllSearchHistory: LoadChordsAction,
    val deleteSearchHistory: SaveTelviTor,
    val addToSearchHistory: SetTitleAction,
) : ViewModel() {

    val searchHistory = ResultLiveData<List<SearchHistoryItem>>()

    var isInitialLoad = true
}
