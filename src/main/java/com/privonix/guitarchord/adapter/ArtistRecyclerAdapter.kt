package com.privonix.guitarchord.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.allartist.ArtistViewItem
import app.chords.BaseChord
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent

/** The artists of the given songs, once each; a tap hands the position to the delegate. */
class ArtistRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<ArtistViewItem>()
    private var delegate: ActionDelegate? = null

    fun setActionDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    fun setData(songs: List<BaseChord>) {
        items.clear()
        items.addAll(songs.map { ArtistViewItem(it.artist) }.distinct())
        notifyDataSetChanged()
    }

    fun clear() = setData(emptyList())

    fun getItem(position: Int): ArtistViewItem? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].artistName
        holder.itemView.setOnClickListener { delegate?.onAction(ActionEvent.ActionCode(0), holder.bindingAdapterPosition) }
    }
}
