package com.privonix.guitarchord.feature.songdetail.tabs.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import kotlinx.coroutines.launch
import app.result.ResultLiveData
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import tabsusecase.AddedChordsFontSizeRequest
import tabsusecase.AddedLyricsFontSizeRequest
import tabsusecase.AdjustFontSizeRequest
import tabsusecase.CacheTabsDataRequest
import tabsusecase.ChordsColorRequest
import tabsusecase.ScrollSpeedRequest
import tabsusecase.TransposeRequest

/**
 * Each setting change is handed to its request object inside viewModelScope, so any request still
 * running is cancelled when this ViewModel is cleared.
 */
class GalsaNiaViewModel(
    private val crashlytic: ExceptionHandler,
    private val getCacheTabsDataById: CacheTabsDataRequest,
    private val setTransposedPoint: TransposeRequest,
    private val setChordsColor: ChordsColorRequest,
    private val setAdjustFontSize: AdjustFontSizeRequest,
    private val setAddedChordsFontSize: AddedChordsFontSizeRequest,
    private val setAddedLyricsFontSize: AddedLyricsFontSizeRequest,
    private val setScrollSpeed: ScrollSpeedRequest,
) : ViewModel() {

    private var lastTransposedValueForSong: Int = 0
    private var lastTransposeStatusForSong: Boolean = false
    private var localAdjustFontSize: Int = 0
    private var localAddedFontSize: Int = 0
    val viewCommands = ResultLiveData<TabsModel>()

    fun submitNewChordColor(color: ChordColor) {
        viewModelScope.launch {
            setChordsColor(color)
        }
    }

    /**
     * One size is applied to both chords and lyrics. The local fields are set before either
     * request runs, and the chords request is issued before the lyrics one.
     */
    fun submitNewFontSizes(fontSize: Int) {
        viewModelScope.launch {
            localAdjustFontSize = fontSize
            localAddedFontSize = fontSize
            setAddedChordsFontSize(fontSize)
            setAddedLyricsFontSize(fontSize)
        }
    }

    /**
     * The speed is forwarded unchanged as a Long.
     */
    fun submitNewScrollSpeed(songId: Int, speed: Long) {
        viewModelScope.launch {
            setScrollSpeed(speed)
        }
    }
}
