/*
 * Lists sub-chord names in a RecyclerView and diffs rows by name through SubChordDiffCallback.
 * Rows are inflated and bound by hand. On bind, the selected item's text turns colorBlue and every
 * other item's text turns darkTextPrimary, and a tap hands the row position straight to
 * onSubChordClick.
 */
package app.pelbetix.ui

import util.CoroutineUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pelbetix.action.SubChordNameViewItem
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.ItemSubChordNameBinding as ItemVideoPlaylistBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

class SubChordAdapter(
    val onSubChordClick: (Int) -> Unit
) : ListAdapter<SubChordNameViewItem, SubChordAdapter.SubChordViewHolder>(SubChordDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubChordViewHolder {
        val view = CoroutineUtils.layoutInflater(parent).inflate(R.layout.item_sub_chord_name, parent, false)
        // A layout without this text view fails here, when the holder is created, and the message
        // names the missing resource.
        val tvSubChordName = ViewBindings.findChildViewById<View>(view, R.id.tvSubChordName) as MMTextView?
        if (tvSubChordName == null) {
            val resourceName = view.resources.getResourceName(R.id.tvSubChordName)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // ItemVideoPlaylistBinding is an import alias for ItemSubChordNameBinding.
        return SubChordViewHolder(ItemVideoPlaylistBinding(view as ConstraintLayout, tvSubChordName, 0)).apply {
            itemView.setOnClickListener {
                // Taps that land while the row has no adapter position are ignored. Unlike
                // ChordNameAdapter, this calls the callback directly and does not go through a
                // click handler object.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onSubChordClick(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: SubChordViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.binding.apply {
                tvSubChordName.text = item.subChordName
                
                // Both branches set a color because recycled holders would otherwise keep the
                // color of the previous row.
                if(item.isSelected) {
                    tvSubChordName.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.colorBlue)
                    )
                } else {
                    tvSubChordName.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.darkTextPrimary)
                    )
                }
            }
        }
    }

    inner class SubChordViewHolder(val binding: ItemVideoPlaylistBinding) : 
        RecyclerView.ViewHolder(binding.root)
}
