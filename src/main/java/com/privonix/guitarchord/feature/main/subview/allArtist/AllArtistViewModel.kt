/*
 * Exposes the artist list and one artist's songs only as read-only LiveData. clearSearch and
 * search both reload all chords and sort them by artist, while selectArtist fills the separate
 * song list. setList turns an empty result into an Error.
 */
package com.privonix.guitarchord.feature.main.subview.allArtist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.chords.BaseChord
import app.repository2.ChordDao
import app.result.Result
import app.result.ResultLiveData
import com.privonix.guitarchord.feature.main.subview.setList

/** Songs for the artist list (all, or those whose artist holds the query) and one artist's songs. */
class AllArtistViewModel(private val dao: ChordDao) : ViewModel() {
    private val artists = ResultLiveData<List<BaseChord>>()
    private val songTracks = ResultLiveData<List<BaseChord>>()

    fun getArtistResults(): LiveData<Result<List<BaseChord>>> = artists
    fun getSongTrackResults(): LiveData<Result<List<BaseChord>>> = songTracks

    fun clearSearch() = artists.setList(dao.getAllChords().sortedBy { it.artist })

    /**
     * The filter ignores case and runs before sorting, so an empty query gives the same list as
     * clearSearch.
     */
    fun search(query: String) =
        artists.setList(dao.getAllChords().filter { it.artist.contains(query, true) }.sortedBy { it.artist })

    fun selectArtist(artist: String) = songTracks.setList(dao.getSongsByArtist(artist))
}
