package com.privonix.guitarchord.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chords.BaseChord
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent

/** One row for each album of the given songs; a tap hands the position to the delegate. */
class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<BaseChord>()
    private var delegate: ActionDelegate? = null

    fun setItemDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }

    fun setItems(songs: List<BaseChord>) {
        items.clear()
        items.addAll(songs.distinctBy { it.album })
        notifyDataSetChanged()
    }

    fun clearItems() = setItems(emptyList())

    fun getItemAt(position: Int): BaseChord? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].album
        holder.itemView.setOnClickListener { delegate?.onAction(ActionEvent.ActionCode(0), holder.bindingAdapterPosition) }
    }
}
