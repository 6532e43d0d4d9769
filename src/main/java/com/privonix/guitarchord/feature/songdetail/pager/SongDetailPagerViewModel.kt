/*
 * Holds one-shot event channels: the pager fragment fills nine of them from shared-screen events
 * and observes the other four to lock or unlock paging.
 */
package com.privonix.guitarchord.feature.songdetail.pager

import androidx.lifecycle.ViewModel
import app.event.SingleLiveEvent
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel

class SongDetailPagerViewModel : ViewModel() {

    val titleLiveData = SingleLiveEvent<String>()
    val refreshLiveData = SingleLiveEvent<Unit>()
    val songLiveData = SingleLiveEvent<TabsModel>()
    val positionLiveData = SingleLiveEvent<Int>()
    val songStateLiveData = SingleLiveEvent<ChordColor>()
    val scrollLiveData = SingleLiveEvent<Int>()
    val transposeLiveData = SingleLiveEvent<Int>()
    val tempoLiveData = SingleLiveEvent<Int>()
    /**
     * The fragment observes these four and never posts them, and each one switches paging input on
     * or off.
     */
    val hidePagerEvent = SingleLiveEvent<Unit>()
    val showPagerEvent = SingleLiveEvent<Unit>()
    val resetEvent = SingleLiveEvent<Unit>()
    val lockPagerEvent = SingleLiveEvent<Unit>()
    val unlockTabsEvent = SingleLiveEvent<Unit>()

}
