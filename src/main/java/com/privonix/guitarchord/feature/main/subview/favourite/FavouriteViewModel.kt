/*
 * Loads favourite songs from ChordDao when asked; setList posts an Error when there are none.
 */
package com.privonix.guitarchord.feature.main.subview.favourite

import androidx.lifecycle.ViewModel
import app.chords.BaseChord
import app.repository2.ChordDao
import app.result.ResultLiveData
import com.privonix.guitarchord.feature.main.subview.setList

/** The songs marked favourite. */
class FavouriteViewModel(private val dao: ChordDao) : ViewModel() {
    val resultLiveData = ResultLiveData<List<BaseChord>>()

    fun loadFavourites() = resultLiveData.setList(dao.getFavorites())
}
