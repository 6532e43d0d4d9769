/*
 * Reads the album list and an album's songs from ChordDao synchronously on the calling thread.
 * Each result goes through setList, so an empty result is posted as an Error, which the panels
 * show as empty.
 */
package com.privonix.guitarchord.feature.main.subview.allAlbum

import androidx.lifecycle.ViewModel
import app.chords.BaseChord
import app.repository2.ChordDao
import app.result.ResultLiveData
import com.privonix.guitarchord.feature.main.subview.setList

/** The albums (one song of each), searched by name, and one album's songs. */
class AllAlbumViewModel(private val dao: ChordDao) : ViewModel() {
    val albums = ResultLiveData<List<BaseChord>>()
    val albumSongs = ResultLiveData<List<BaseChord>>()

    fun loadAlbums() = albums.setList(dao.getSongList())

    /**
     * Matches a substring of album, ignoring case; an empty query keeps every song.
     */
    fun searchAlbums(query: String) = albums.setList(dao.getSongList().filter { it.album.contains(query, true) })

    fun loadAlbumSongs(album: String) = albumSongs.setList(dao.getSongsByAlbum(album))
}
