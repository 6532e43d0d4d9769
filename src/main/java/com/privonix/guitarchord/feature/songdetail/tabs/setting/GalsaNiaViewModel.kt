/*
 * Holds song-setting state for a tab view and passes each setting change to its request object
 * inside viewModelScope, so every write runs as a coroutine that is cancelled when the ViewModel
 * is cleared. Loading cached tabs and transposing are handed to separate coroutine classes that
 * receive this ViewModel instance. Font size changes are copied into adjustFontSize and
 * addedFontSize before being passed on.
 */
package com.privonix.guitarchord.feature.songdetail.tabs.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import kotlinx.coroutines.launch
import app.result.ResultLiveData
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import galsania.LoadCacheTabsCoroutine
import galsania.NewTransposeCoroutine
import tabsusecase.AddedChordsFontSizeRequest
import tabsusecase.AddedLyricsFontSizeRequest
import tabsusecase.AdjustFontSizeRequest
import tabsusecase.CacheTabsDataRequest
import tabsusecase.ChordsColorRequest
import tabsusecase.ScrollSpeedRequest
import tabsusecase.TransposeRequest

class GalsaNiaViewModel(
    val crashlytic: ExceptionHandler,
    val getCacheTabsDataById: CacheTabsDataRequest,
    val setTransposedPoint: TransposeRequest,
    val setChordsColor: ChordsColorRequest,
    val setAdjustFontSize: AdjustFontSizeRequest,
    val setAddedChordsFontSize: AddedChordsFontSizeRequest,
    val setAddedLyricsFontSize: AddedLyricsFontSizeRequest,
    val setScrollSpeed: ScrollSpeedRequest,
) : ViewModel() {

    var unusedIntState: Int = 0
    var unusedFlag: Boolean = false
    var adjustFontSize: Int = 0
    var addedFontSize: Int = 0
    val viewCommands = ResultLiveData<TabsModel>()

    /**
     * Suspends the caller instead of launching in viewModelScope, so the caller's scope owns
     * cancellation; a new LoadCacheTabsCoroutine is built on each call and invoked at once.
     */
    suspend fun loadCacheTabs(songId: Long) = LoadCacheTabsCoroutine(this, songId)()

    fun submitNewChordColor(color: ChordColor) {
        viewModelScope.launch {
            setChordsColor(color)
        }
    }

    fun submitNewFontSizes(fontSize: Int) {
        viewModelScope.launch {
            // Both fields take the same value and are assigned before either request runs; the
            // chord request and then the lyric request run in order within this one coroutine.
            adjustFontSize = fontSize
            addedFontSize = fontSize
            setAddedChordsFontSize(fontSize)
            setAddedLyricsFontSize(fontSize)
        }
    }

    /** The transpose bar's new value, kept for the song. */
    fun updateValue(transpose: Int, songId: Long) {
        viewModelScope.launch {
            // this@GalsaNiaViewModel is needed because a plain this inside launch refers to the
            // CoroutineScope, not the ViewModel.
            NewTransposeCoroutine(transpose, songId, this@GalsaNiaViewModel)()
        }
    }

    /**
     * The song id travels in the args' timestamp field.
     */
    fun submitNewScrollSpeed(songId: Int, speed: Long) {
        viewModelScope.launch {
            // songId widens to Long without loss, but speed.toInt() keeps only the low 32 bits, so
            // a Long speed outside Int range wraps.
            setScrollSpeed(ScrollSpeedRequest.ScrollSpeedArgs(songId.toLong(), speed.toInt()))
        }
    }
}
