/*
 * Gives subclasses a one-line RecyclerView list: they pass a label function and publish rows
 * through show, which replaces the list and redraws everything. Taps go to the delegate as action
 * code 0 with the row's current position; with no delegate set, taps do nothing.
 */
package com.privonix.guitarchord.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.core.action.ActionDelegate
import com.privonix.guitarchord.core.action.ActionEvent

/** One plain text row per item, its [label]; a tap hands the position to the delegate. */
abstract class TextRowAdapter<T>(private val label: (T) -> String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val items = mutableListOf<T>()
    protected var delegate: ActionDelegate? = null

    protected fun show(rows: List<T>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The root of simple_list_item_1 is the TextView itself, which is why bind casts itemView
     * directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = label(items[position])
        holder.itemView.setOnClickListener {
            // NO_POSITION means the row is being removed or the data changed before layout, and
            // such taps are dropped.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) delegate?.onAction(ActionEvent.ActionCode(0), holder.bindingAdapterPosition)
        }
    }
}
