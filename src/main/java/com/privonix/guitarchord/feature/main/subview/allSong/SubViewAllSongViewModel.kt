/*
 * Shows a song list whose sort order is stored through ChordDao, not in this view model. Loading
 * or searching records the keyword; show then reads the stored order, publishes its name and posts
 * the sorted list. Changing the order writes it to the dao first and then repeats the last load or
 * search, so the list keeps its filter.
 */
package com.privonix.guitarchord.feature.main.subview.allSong

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chords.BaseChord
import app.chords.ChordSortOrder
import app.repository2.ChordDao
import app.result.Result
import app.result.ResultLiveData
import com.privonix.guitarchord.feature.main.subview.setList

/** All songs, searched by keyword and sorted by name or by time as the stored order says. */
class SubViewAllSongViewModel(private val dao: ChordDao) : ViewModel() {
    private val songs = ResultLiveData<List<BaseChord>>()
    private val sortOrder = MutableLiveData<Result<String>>()

    fun songListLiveData(): LiveData<Result<List<BaseChord>>> = songs
    /** The stored order, by its stored name. */
    fun sortOrderLiveData(): LiveData<Result<String>> = sortOrder

    /**
     * These return the same enum names that sortOrderLiveData publishes, so views can compare the
     * two directly.
     */
    fun sortNameAsc() = ChordSortOrder.NAME_ASC.name
    fun sortNameDesc() = ChordSortOrder.NAME_DSC.name
    fun sortTimeAsc() = ChordSortOrder.TIME_ASC.name
    fun sortTimeDesc() = ChordSortOrder.TIME_DSC.name

    /**
     * Null means the full list is shown; search sets it, so a re-sort repeats that search.
     */
    private var keyword: String? = null

    fun loadAllSongs() {
        keyword = null
        show(dao.getAllChords())
    }

    fun search(keyword: String) {
        this.keyword = keyword
        show(dao.searchSongs(keyword))
    }

    /** Name order, flipped when it already is by name. */
    fun sortByName() = setOrder(if (dao.getSongSorting() == ChordSortOrder.NAME_ASC) ChordSortOrder.NAME_DSC else ChordSortOrder.NAME_ASC)

    /**
     * Any stored order except TIME_ASC, including a name order, switches to TIME_ASC; only
     * TIME_ASC flips to TIME_DSC.
     */
    fun sortByTime() = setOrder(if (dao.getSongSorting() == ChordSortOrder.TIME_ASC) ChordSortOrder.TIME_DSC else ChordSortOrder.TIME_ASC)

    fun clear() {
        // Only the published order is cleared; the song list keeps its last value.
        sortOrder.value = null
    }

    private fun setOrder(order: ChordSortOrder) {
        dao.setSongSorting(order)
        // Copied to a local so that the null check smart-casts it for the search call.
        val current = keyword
        if (current != null) search(current) else loadAllSongs()
    }

    private fun show(list: List<BaseChord>) {
        val order = dao.getSongSorting()
        sortOrder.value = Result.Success(order.name)
        songs.setList(when (order) {
            ChordSortOrder.NAME_ASC -> list.sortedBy { it.name }
            ChordSortOrder.NAME_DSC -> list.sortedByDescending { it.name }
            // Time order sorts by id; for example, ids 3, 1, 2 show as 1, 2, 3 under TIME_ASC.
            ChordSortOrder.TIME_ASC -> list.sortedBy { it.id.value }
            ChordSortOrder.TIME_DSC -> list.sortedByDescending { it.id.value }
        })
    }
}
