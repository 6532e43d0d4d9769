/*
 * Acts as the callback for deleting a search history entry. Each call launches a coroutine in the
 * search fragment's view model scope, and that coroutine runs deleteHistory with the given id.
 */
package com.privonix.guitarchord.feature.search

import androidx.lifecycle.viewModelScope
import app.search.SearchHistoryId
import kotlinx.coroutines.launch
import searchui.deleteSearchHistory as deleteHistory

/**
 * Deletes the search history entry with the given id.
 */
class SearchHistoryDeleteHandler(private val fragment: SearchFragment) :
    (SearchHistoryId) -> Unit {

    override fun invoke(itemId: SearchHistoryId) {
        val viewModel = fragment.searchViewModel
        viewModel.viewModelScope.launch {
            viewModel.deleteHistory(itemId)
        }
    }
}
