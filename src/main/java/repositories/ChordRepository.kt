/*
 * Declares the song catalogue: counts, searches by text, lyrics, keyword or chord, artist and
 * album lists, favourites, sorting, paging, sync and ad frequency settings. Plain methods return
 * their results directly. The two fetch methods suspend, and one of them reports its progress as a
 * Flow.
 */
package repositories

import app.chords.AdsPriority
import app.chords.BaseChord
import app.chords.ChordSortOrder
import app.chords.CustomAds
import app.ip.TaskState
import kotlinx.coroutines.flow.Flow

interface ChordRepository {
    fun getSongCount(): Int
    fun getTotalCount(): Int
    fun searchSongs(input: String): List<BaseChord>
    fun setPageIndex(index: Int)
    fun findByInput(input: String): List<BaseChord>
    fun hasPendingSync(): Boolean
    fun getSongsByArtist(artist: String): List<BaseChord>
    fun getSongsByAlbum(album: String): List<BaseChord>
    fun setAutoPlay(value: Boolean)
    fun toggleFavourite(id: Long): Boolean
    fun isFirstLaunch(): Boolean
    fun searchByLyrics(q: String): List<BaseChord>
    fun getSongSorting(): ChordSortOrder
    fun setSongSorting(songSorting: ChordSortOrder)
    suspend fun fetchBaseChord(): List<BaseChord>
    fun getLastChord(): CustomAds?
    fun getPlayableChord(): CustomAds?
    fun getAllChords(): List<BaseChord>
    fun updateSongStatus(id: Long, favourite: Boolean)
    fun advanceRetryCount(): Boolean
    fun cycleAdsFrequency()
    fun searchByKeyword(q: String): List<BaseChord>
    fun searchByChord(q: String): List<BaseChord>
    /**
     * Emits TaskState values with an Int payload while the catalogue is fetched, so a caller can
     * show how far the fetch has got.
     */
    suspend fun fetchBaseChordWithProgress(): Flow<TaskState<Int>>
    fun getLastSearch(): String
    fun getAdsFrequency(): AdsPriority
    fun getFavoriteSongs(): List<BaseChord>
    fun getSavedSongs(): List<BaseChord>
    fun getRecentSongs(): List<BaseChord>
    /**
     * Returns a non-null BaseChord; LoadSongTabsById uses it without a null check, even when the
     * song has no sheet.
     */
    fun getSongById(id: Long): BaseChord
}
