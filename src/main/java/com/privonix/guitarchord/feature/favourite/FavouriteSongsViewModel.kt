package com.privonix.guitarchord.feature.favourite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.tabs.adapter.TabItem
import app.result.Result as AsyncViewState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import searchdata.GetValueUseCase

/**
 * ViewModel for managing favourite songs functionality.
 * Features include:
 * - Loading and refreshing favourite songs list
 * - Managing scroll position state
 * - Error handling and crash reporting
 */
class FavouriteSongsViewModel(
    private val crashlytic: ExceptionHandler,
    private val getFavouriteSongs: GetValueUseCase
) : ViewModel() {

    // Position of last scrolled item, used to restore scroll state
    var scrollPosition: Int = 0

    // Indicates whether the screen is being loaded for the first time
    var isFirstLoad = true

    // Holds the state of the favourite songs list
    val favouriteSongs = SingleLiveEvent<AsyncViewState<List<TabItem>>>()

    /**
     * Loads the list of favourite songs.
     */
    fun loadFavouriteSongs() = viewModelScope.launch {
        // Loading is posted before the fetch so the fragment can show its shimmer.
        favouriteSongs.postValue(AsyncViewState.Loading())

        try {
            favouriteSongs.postValue(AsyncViewState.Success(getFavouriteSongs(Unit).map { TabItem(it.id, it.name, it.artist) }))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            crashlytic.handle(e)
            // Any Exception is logged and turned into Error. A null message becomes an empty
            // string.
            favouriteSongs.postValue(AsyncViewState.Error(e, e.message.orEmpty()))
        }
    }

    /**
     * Refreshes the list of favourite songs.
     */
    fun refreshFavouriteSongs() {
        // Unlike loadFavouriteSongs, this posts no Loading, so the current list stays on screen
        // until the new one arrives.
        viewModelScope.launch {
            try {
                favouriteSongs.postValue(AsyncViewState.Success(getFavouriteSongs(Unit).map { TabItem(it.id, it.name, it.artist) }))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                crashlytic.handle(e)
                favouriteSongs.postValue(AsyncViewState.Error(e, e.message.orEmpty()))
            }
        }
    }
}
