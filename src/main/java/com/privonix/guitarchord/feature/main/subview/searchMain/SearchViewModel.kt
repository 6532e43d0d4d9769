/*
 * Runs a keyword search through ChordDao and posts it with setList, so a search with no matches
 * arrives as the Error that the panel shows as empty.
 */
package com.privonix.guitarchord.feature.main.subview.searchMain

import androidx.lifecycle.ViewModel
import app.chords.BaseChord
import app.repository2.ChordDao
import app.result.ResultLiveData
import com.privonix.guitarchord.feature.main.subview.setList

/** Songs found by a keyword. */
class SearchViewModel(private val dao: ChordDao) : ViewModel() {
    val resultLiveData = ResultLiveData<List<BaseChord>>()

    fun search(keyword: String) = resultLiveData.setList(dao.searchSongs(keyword))
}
