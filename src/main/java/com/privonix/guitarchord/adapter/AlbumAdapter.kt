package com.privonix.guitarchord.adapter

import app.chords.BaseChord
import com.privonix.guitarchord.core.action.ActionDelegate

/** One row for each album of the given songs; a tap hands the position to the delegate. */
class AlbumAdapter : TextRowAdapter<BaseChord>({ it.album }) {

    fun setItemDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    fun setItems(songs: List<BaseChord>) = show(songs.distinctBy { it.album })

    fun clearItems() = setItems(emptyList())

    fun getItemAt(position: Int): BaseChord? = items.getOrNull(position)
}
