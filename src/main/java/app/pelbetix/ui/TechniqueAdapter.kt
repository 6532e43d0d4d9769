/*
 * Shows chord holding techniques in a RecyclerView. Each row inflates
 * view_chord_holding_technique, and the root view's setUpUi renders the model. The diff callback
 * uses plain equality for both identity and contents, so any change to a model counts as a removal
 * plus an insertion rather than an in-place update.
 */
package app.pelbetix.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.chord.ChordTechniqueModel
import util.CoroutineUtils
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.ViewChordHoldingTechniqueBinding

class TechniqueAdapter : ListAdapter<ChordTechniqueModel, TechniqueAdapter.TechniqueViewHolder>(
    object : DiffUtil.ItemCallback<ChordTechniqueModel>() {
        override fun areItemsTheSame(
            oldItem: ChordTechniqueModel,
            newItem: ChordTechniqueModel
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ChordTechniqueModel,
            newItem: ChordTechniqueModel
        ): Boolean = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TechniqueViewHolder {
        val view = ViewChordHoldingTechniqueBinding.bind(
            CoroutineUtils.layoutInflater(parent).inflate(R.layout.view_chord_holding_technique, parent, false)
        )
        return TechniqueViewHolder(view)
    }

    override fun onBindViewHolder(holder: TechniqueViewHolder, position: Int) {
        // A null item skips binding and leaves the holder showing its previous content.
        holder.binding.root.setUpUi(getItem(position) ?: return)
    }

    inner class TechniqueViewHolder(val binding: ViewChordHoldingTechniqueBinding) : 
        RecyclerView.ViewHolder(binding.root)
}
