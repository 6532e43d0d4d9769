/*
 * Shows video category rows whose root view carries the selected state. VideoCategoryDiffCallback
 * diffs submitted lists. Each row is inflated, bound and given its click listener once in
 * onCreateViewHolder, then refilled in onBindViewHolder. Taps pass the current position and its
 * category to the CategoryClickHandler given to the constructor.
 */
package app.video.list

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.video.view.VideoCategoryViewItem
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.ItemVideoCategoryBinding
import util.CoroutineUtils
import androidx.viewbinding.ViewBindings

class VideoCategoryAdapter(
    private val onItemClick: CategoryClickHandler
) : ListAdapter<VideoCategoryViewItem, VideoCategoryAdapter.VideoCategoryViewHolder>(
    VideoCategoryDiffCallback()
) {

    override fun onBindViewHolder(holder: VideoCategoryViewHolder, position: Int) {
        getItem(position)?.let { item ->
            with(holder.binding) {
                // Set on every bind, true or false, so a recycled row does not keep an earlier
                // selection.
                layout.isSelected = item.isSelected
                tvVideoCategory.text = item.name
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCategoryViewHolder {
        val view = CoroutineUtils.layoutInflater(parent)
            .inflate(R.layout.item_video_category, parent, false)
        val layout = view as ConstraintLayout
        val tvVideoCategory = ViewBindings.findChildViewById<View>(view, R.id.tvVideoCategory) as MMTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvVideoCategory)
            )
        // The root is passed twice: as the binding's root and as the layout field that
        // onBindViewHolder selects.
        return VideoCategoryViewHolder(ItemVideoCategoryBinding(layout, layout, tvVideoCategory, 1)).apply {
            itemView.setOnClickListener {
                // The position is read at tap time so recycled holders report their current item;
                // NO_POSITION is skipped because getItem cannot index it.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition, getItem(adapterPosition))
            }
        }
    }

    inner class VideoCategoryViewHolder(val binding: ItemVideoCategoryBinding)
        : RecyclerView.ViewHolder(binding.root)
}
