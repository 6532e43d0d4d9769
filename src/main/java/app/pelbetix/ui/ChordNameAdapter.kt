/*
 * Shows chord names in a RecyclerView list and diffs rows by name through ChordNameDiffCallback.
 * Each row is inflated and bound by hand, the item's selected flag drives the container's selected
 * state, and a tap passes the row position on to onChordClick.
 */
package app.pelbetix.ui

import util.CoroutineUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.pelbetix.action.ChordNameViewItem
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.ItemChordNameBinding

class ChordNameAdapter(
    val onChordClick: (Int) -> Unit
) : ListAdapter<ChordNameViewItem, ChordNameAdapter.ChordNameViewHolder>(ChordNameDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChordNameViewHolder {
        val view = CoroutineUtils.layoutInflater(parent).inflate(R.layout.item_chord_name, parent, false)
        val layout = view as ConstraintLayout
        // If the layout lacks the chord name view, the holder fails here, when it is created, and
        // the message names the resource, so the error does not surface later during bind.
        val tvChordName = ViewBindings.findChildViewById<View>(view, R.id.tv_chord_name) as MMTextView?
        if (tvChordName == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_chord_name)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The same ConstraintLayout fills two of the binding's slots.
        return ChordNameViewHolder(ItemChordNameBinding(layout, layout, tvChordName)).apply {
            itemView.setOnClickListener {
                // NO_POSITION means the row is being removed or is not yet laid out, so the tap is
                // dropped. Each tap builds a new ChordNameClickHandler, which only forwards the
                // position to onChordClick.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) ChordNameClickHandler(this@ChordNameAdapter)(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: ChordNameViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.binding.apply {
                container.isSelected = item.isSelected
                tvChordName.text = item.chordName
            }
        }
    }

    inner class ChordNameViewHolder(val binding: ItemChordNameBinding) : 
        RecyclerView.ViewHolder(binding.root)
}
