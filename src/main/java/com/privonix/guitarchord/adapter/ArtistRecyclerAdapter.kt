package com.privonix.guitarchord.adapter

import app.allartist.ArtistViewItem
import app.chords.BaseChord
import com.privonix.guitarchord.core.action.ActionDelegate

/** The artists of the given songs, once each; a tap hands the position to the delegate. */
class ArtistRecyclerAdapter : TextRowAdapter<ArtistViewItem>({ it.artistName }) {

    fun setActionDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    fun setData(songs: List<BaseChord>) = show(songs.map { ArtistViewItem(it.artist) }.distinct())

    fun clear() = setData(emptyList())

    fun getItem(position: Int): ArtistViewItem? = items.getOrNull(position)
}
