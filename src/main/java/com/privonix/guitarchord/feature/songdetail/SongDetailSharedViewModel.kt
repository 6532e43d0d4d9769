/*
 * Holds one-shot events that song-detail views observe and post through a single ViewModel. Each
 * field is a SingleLiveEvent carrying either Unit as a bare signal or a payload such as a tab
 * model, position, colour or display mode.
 */
package com.privonix.guitarchord.feature.songdetail

import androidx.lifecycle.ViewModel
import app.event.SingleLiveEvent
import app.songdetail.DisplayMode
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel

class SongDetailSharedViewModel : ViewModel() {
    val loadingEvent = SingleLiveEvent<Unit>()
    val retryEvent = SingleLiveEvent<Unit>()
    val backEvent = SingleLiveEvent<Unit>()
    val shareEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val messageEvent = SingleLiveEvent<String>()
    val closeEvent = SingleLiveEvent<Unit>()
    val tabsModelEvent = SingleLiveEvent<TabsModel?>()
    val positionEvent = SingleLiveEvent<Int>()
    val imageEvent = SingleLiveEvent<ChordColor?>()
    val tabIndexEvent = SingleLiveEvent<Int>()
    val scrollEvent = SingleLiveEvent<Int>()
    val colorEvent = SingleLiveEvent<Int>()
    val tabSheetEvent = SingleLiveEvent<DisplayMode?>()

    /**
     * postValue may be called from any thread, and the value reaches observers later on the main
     * thread.
     */
    fun autoScrollAction() = backEvent.postValue(Unit)

    fun saveImageAction() = closeEvent.postValue(Unit)
}
