/*
 * Backs the song-detail screen. getSongDetails runs loadSongDetail in the view-model scope, which
 * fills navigationEvents with either a tabs-pager or an image-only route and fills isLoading with
 * the song's favourite flag. The other launchers start coroutines for tab-sheet unlocking and
 * favourite changes, and all of this work is cancelled with the scope when the view model is
 * cleared.
 */
package com.privonix.guitarchord.feature.songdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chords.ChordId
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.result.ResultLiveData
import app.songdetail.SongDetailViewItem
import app.songdetail.getTabSheetUnlock
import app.songdetail.setFavouriteToggle
import app.tabs.model.TabsModel
import errors.ErrorMessageMapper
import usecase.IsTabSheetUnlockedAsFlow
import usecase.LoadSongTabsById
import kotlinx.coroutines.launch
import searchdata.GetChordByIdUseCase

class SongDetailViewModel(
    val crashlytic: ExceptionHandler,
    val networkExceptionToMessageMapper: ErrorMessageMapper,
    val loadSongTabsById: LoadSongTabsById,
    val setFavouriteToggle: GetChordByIdUseCase,
    val isTabSheetUnlockedAsFlow: IsTabSheetUnlockedAsFlow,
) : ViewModel() {

    /**
     * The two routes differ only in whether a TabsModel came back with the song.
     */
    sealed class NavigationEvent {
        data class NavigateToTabsPager(
            val songDetails: SongDetailViewItem,
            val tabsModel: TabsModel,
        ) : NavigationEvent()

        data class NavigateToImageOnly(val songDetails: SongDetailViewItem) : NavigationEvent()
    }

    val navigationEvents = ResultLiveData<NavigationEvent>()
    val isLoading = ResultLiveData<Boolean>()
    val showErrorEvent = SingleLiveEvent<Boolean>()
    var isFirstLoad = true

    fun getSongDetails(songId: Long) {
        viewModelScope.launch { loadSongDetail(this@SongDetailViewModel, songId) }
    }

    fun loadSongContent() {
        viewModelScope.launch { getTabSheetUnlock() }
    }

    /**
     * This runs in the view-model scope, so the call is cancelled if the view model is cleared
     * before it finishes.
     */
    fun addToFav(chordId: ChordId) {
        viewModelScope.launch { setFavouriteToggle(chordId.value) }
    }

    fun removeFromFav(chordId: ChordId) = addToFav(chordId)
}
