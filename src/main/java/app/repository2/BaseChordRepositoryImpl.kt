/*
 * Implements ChordRepository mostly by forwarding to ChordDao, which holds the stored songs and
 * settings. A fetch reads the selected index from the DAO, pulls that entry from ChordCache and
 * writes its songs back through the DAO. ChordCache also supplies ads, which SessionStore can
 * suppress. AccountApi receives favourite toggles only while the user is logged in. No state is
 * kept here beyond the four collaborators.
 */
package app.repository2

import app.account.AccountApi
import app.account.SessionStore
import app.chords.AdsPriority
import app.chords.BaseChord
import app.chords.ChordSortOrder
import app.chords.CustomAds
import app.ip.TaskState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import network.errors.ValidationException
import repositories.ChordRepository

class BaseChordRepositoryImpl(
    private val cache: ChordCache,
    private val dao: ChordDao,
    private val adsManager: SessionStore,
    private val playback: AccountApi
) : ChordRepository {

    override fun getSongCount(): Int = dao.getSongCount()

    override fun getTotalCount(): Int = dao.getTotalCount()


    override fun searchSongs(input: String): List<BaseChord> {
       return dao.searchSongs(input)
    }

    override fun setPageIndex(index: Int) = dao.setPageIndex(index)

    override fun findByInput(input: String): List<BaseChord> = dao.findByInput(input)
    override fun hasPendingSync(): Boolean = dao.hasPendingSync()
    override fun getSongsByArtist(artist: String): List<BaseChord> = dao.getSongsByArtist(artist)
    override fun getSongsByAlbum(album: String): List<BaseChord> = dao.getSongsByAlbum(album)
    override fun setAutoPlay(value: Boolean) = dao.setAutoPlay(value)


    /**
     * The remote toggle runs first and only for logged-in users; the local DAO toggle always runs,
     * and its result is returned.
     */
    override fun toggleFavourite(id: Long): Boolean {
        if (playback.isLoggedIn()) playback.toggleFavourite(id)
        return dao.toggleFavourite(id)
    }

    override fun isFirstLaunch(): Boolean = dao.isFirstLaunch()
    override fun searchByLyrics(q: String): List<BaseChord> = dao.searchByLyrics(q)
    override fun getSongSorting(): ChordSortOrder = dao.getSongSorting()
    override fun setSongSorting(songSorting: ChordSortOrder) = dao.setSongSorting(songSorting)

    /**
     * An empty song list skips insertAll but is still returned, so callers get an empty result
     * rather than an error.
     */
    override suspend fun fetchBaseChord(): List<BaseChord> {
        val chords = cache.getChordAt(dao.getSelectedChordId())
        if (chords.songs.isNotEmpty()) dao.insertAll(chords.songs)
        return chords.songs
    }

    override fun getLastChord(): CustomAds? {
        val ad = cache.getLastChord()

        // The ad is hidden when it is flagged skipOnPremium and the session is remembered; a null
        // ad or an unflagged ad passes through unchanged.
        return if (ad?.skipOnPremium == true && adsManager.isRemembered()) {
            null
        } else {
            ad
        }
    }

    /**
     * Applies the same suppression rule as getLastChord, but to the cache's pending ad.
     */
    override fun getPlayableChord(): CustomAds? {
        val ad = cache.getPendingChord()

        return if (ad?.skipOnPremium == true && adsManager.isRemembered()) {
            null
        } else {
            ad
        }
    }

    override fun getAllChords(): List<BaseChord> = dao.getAllChords()

    override fun updateSongStatus(id: Long, favourite: Boolean) = dao.updateSongStatus(id, favourite)

    /**
     * Counts calls in a cycle: a stored value below 6 is incremented and returns false, while 6 or
     * more resets the count to 1 and returns the cache's offline state. Starting from 1, five
     * calls step it to 6, and the sixth call reports isOffline.
     */
    override fun advanceRetryCount(): Boolean {
        var count = dao.getRetryCount()
        if (count < 6) {
            dao.setRetryCount(++count)
            return false
        } else {
            dao.setRetryCount(1)
            return cache.isOffline()
        }
    }

    /**
     * Rotates the stored level from MID to LOWEST to HIGHEST and back to MID, one step per call.
     */
    override fun cycleAdsFrequency() {
        dao.run {
            when (getAdsFrequency()) {
                AdsPriority.MID_ADS -> setAdsFrequency(AdsPriority.LOWEST_ADS)
                AdsPriority.HIGHEST_ADS -> setAdsFrequency(AdsPriority.MID_ADS)
                AdsPriority.LOWEST_ADS -> setAdsFrequency(AdsPriority.HIGHEST_ADS)
            }
        }
    }


    override fun searchByKeyword(q: String): List<BaseChord> = dao.searchByKeyword(q)
    override fun searchByChord(q: String): List<BaseChord> = dao.searchByChord(q)
    override suspend fun fetchBaseChordWithProgress(): Flow<TaskState<Int>> {
        val gchordData = withContext(Dispatchers.IO) {
            cache.getChordAt(dao.getSelectedChordId())
        }
        // The header fields are stored before the emptiness check, so they are kept even when the
        // fetch then fails with ValidationException.
        withContext(Dispatchers.IO) {
            dao.insertSong(
                gchordData.ipAddress,
                gchordData.viewCountLimitInMm,
                gchordData.viewCountLimitOutMm,
                gchordData.warningMM,
                gchordData.warningEn
            )
        }
        // A non-empty list is passed to saveChords, and its progress Flow is returned unchanged to
        // the caller.
        return when {
            gchordData.songs.isEmpty() -> throw ValidationException()
            else -> dao.saveChords(gchordData.songs)
        }
    }
    override fun getLastSearch(): String = dao.getLastSearch()
    override fun getAdsFrequency(): AdsPriority = dao.getAdsFrequency()
    override fun getFavoriteSongs(): List<BaseChord> = dao.getFavorites()
    override fun getSavedSongs(): List<BaseChord> = dao.getSongList()
    override fun getRecentSongs(): List<BaseChord> = dao.getRecentSongs()
    override fun getSongById(id: Long): BaseChord = dao.getSongById(id)
}
