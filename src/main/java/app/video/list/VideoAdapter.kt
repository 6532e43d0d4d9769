/*
 * Shows video rows with a name, a short description, a thumbnail loaded through Glide and, for
 * locked videos, an unlock-with-points notice. VideoDiffCallback diffs submitted lists.
 * onCreateViewHolder inflates a row, checks every required child view and builds the binding and
 * click listener once, and onBindViewHolder refills the row for each item. onItemClick is public,
 * so code holding the adapter can call it directly, as VideoClickHandler(adapter) does.
 */
package app.video.list

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.video.view.VideoViewItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.ItemVideoBinding
import viewholder.ClickUtils
import util.CoroutineUtils
import androidx.viewbinding.ViewBindings

class VideoAdapter(
    val onItemClick: VideoClickHandler
) : ListAdapter<VideoViewItem, VideoAdapter.VideoViewHolder>(VideoDiffCallback()) {

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        getItem(position)?.let { item ->
            with(holder.binding) {
                tvVideoName.text = item.name
                tvShortDesc.text = item.shortDescription

                // Thumbnail with a fixed transformation and disk cache strategy
                Glide.with(ivVideoThumbnail.context)
                    .load(item.thumbnailLink)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivVideoThumbnail)

                // Visibility is set in both branches because holders are recycled: a row that last
                // showed a locked video would keep the notice when rebound to an unlocked one.
                if (item.isAlreadyUnlock) {
                    CoroutineUtils.setVisible(layoutUnlockWithPoint, false)
                } else {
                    CoroutineUtils.setVisible(layoutUnlockWithPoint, true)
                    // The point count is turned into a string before formatting, so an
                    // unlockPoint.value of 50 reaches the resource as the argument "50".
                    tvUnlockWithPoint.text = ClickUtils.getContext(holder)
                        .getString(R.string.unlock_video_with_point, item.unlockPoint.value.toString())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = CoroutineUtils.layoutInflater(parent)
            .inflate(R.layout.item_video, parent, false)
        // missingId always holds the id of the view about to be looked up. If any lookup returns
        // null, the nested ifs fall through to the throw, which names that first missing view.
        var missingId = R.id.barrier1
        // barrier1 is only checked for presence and is not passed to ItemVideoBinding.
        if (ViewBindings.findChildViewById<View>(view, R.id.barrier1) as Barrier? != null) {
            missingId = R.id.ivVideoThumbnail
            val ivVideoThumbnail = ViewBindings.findChildViewById<View>(view, R.id.ivVideoThumbnail) as AppCompatImageView?
            if (ivVideoThumbnail != null) {
                // Example: barrier1 and ivVideoThumbnail are found but layoutUnlockWithPoint is
                // absent, so missingId is layoutUnlockWithPoint when the check fails, and the
                // exception names it.
                missingId = R.id.layoutUnlockWithPoint
                val layoutUnlockWithPoint = ViewBindings.findChildViewById<View>(view, R.id.layoutUnlockWithPoint) as RelativeLayout?
                if (layoutUnlockWithPoint != null) {
                    missingId = R.id.tvShortDesc
                    val tvShortDesc = ViewBindings.findChildViewById<View>(view, R.id.tvShortDesc) as MMTextView?
                    if (tvShortDesc != null) {
                        missingId = R.id.tvUnlockWithPoint
                        val tvUnlockWithPoint = ViewBindings.findChildViewById<View>(view, R.id.tvUnlockWithPoint) as MMTextView?
                        if (tvUnlockWithPoint != null) {
                            missingId = R.id.tvVideoName
                            val tvVideoName = ViewBindings.findChildViewById<View>(view, R.id.tvVideoName) as MMTextView?
                            if (tvVideoName != null) {
                                // Reached only when all six lookups succeeded, so every argument
                                // here is non-null.
                                val binding = ItemVideoBinding(
                                    view as ConstraintLayout,
                                    ivVideoThumbnail,
                                    layoutUnlockWithPoint,
                                    tvShortDesc,
                                    tvUnlockWithPoint,
                                    tvVideoName
                                )
                                return VideoViewHolder(binding).apply {
                                    itemView.setOnClickListener {
                                        // Reads the position at tap time; NO_POSITION means the
                                        // holder is being removed or awaiting layout, and getItem
                                        // with it would throw.
                                        if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition, getItem(adapterPosition))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its resource name
        // for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class VideoViewHolder(val binding: ItemVideoBinding)
        : RecyclerView.ViewHolder(binding.root)
}
