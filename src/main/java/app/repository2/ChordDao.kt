/*
 * Storage contract behind BaseChordRepositoryImpl, covering song queries, favourites, search,
 * sorting, ad level, retry counting and the saving of fetched data.
 */
package app.repository2

import app.chords.AdsPriority
import app.chords.BaseChord
import app.chords.ChordSortOrder
import app.ip.TaskState
import kotlinx.coroutines.flow.Flow

interface ChordDao {

    fun getSongCount(): Int
    fun getTotalCount(): Int
    fun getAdsFrequency(): AdsPriority

    fun getSongList(): ArrayList<BaseChord>
    fun searchSongs(keyword: String): ArrayList<BaseChord>

    fun getSongById(id: Long): BaseChord
    fun getLastSearch(): String
    fun getFavorites(): ArrayList<BaseChord>
    fun getRecentSongs(): ArrayList<BaseChord>
    fun getAllChords(): List<BaseChord>
    fun isFirstLaunch(): Boolean
    fun searchByKeyword(q: String): List<BaseChord>
    fun searchByChord(q: String): List<BaseChord>
    fun searchByLyrics(q: String): List<BaseChord>
    fun findByInput(input: String): List<BaseChord>
    fun hasPendingSync(): Boolean
    /**
     * The repository passes this index to ChordCache.getChordAt to choose which entry to fetch.
     */
    fun getSelectedChordId(): Int
    fun getSongsByArtist(artist: String): ArrayList<BaseChord>
    /**
     * Paired with setRetryCount for the repository's retry cycle, which resets the count to 1 once
     * it reaches 6.
     */
    fun getRetryCount(): Int
    fun getSongsByAlbum(album: String): ArrayList<BaseChord>
    fun getSongSorting(): ChordSortOrder
    suspend fun insertAll(songs: List<BaseChord>)
    fun updateSongStatus(id: Long, value: Boolean)
    fun setAutoPlay(value: Boolean)
    fun setSongSorting(songSorting: ChordSortOrder)
    fun toggleFavourite(id: Long): Boolean
    fun setPageIndex(index: Int)
    fun setAdsFrequency(priority: AdsPriority)
    fun updateTitle(id: Long, value: String)
    fun setRetryCount(value: Int)
    /**
     * Reports save progress as a Flow of TaskState values with an Int payload.
     */
    fun saveChords(songs: List<BaseChord>):Flow<TaskState<Int>>
    /**
     * Receives the header fields of a fetched ChordDataModel, in this order.
     */
    fun insertSong(
        ipAddress: String, limitIn: Int,
        limitOut: Int,
        warningMm: String,
        warningEn: String
    )
}
