/*
 * Shows playlist rows, each one text view whose color marks the selected playlist. ListAdapter
 * diffs submitted lists with PlaylistDiffCallback. onCreateViewHolder inflates a row, builds its
 * binding and sets its click listener once. onBindViewHolder refills the name and color each time
 * a holder is reused, and taps pass the position and item to the PlaylistClickHandler given to the
 * constructor.
 */
package app.video.list

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.video.view.VideoPlaylistViewItem
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView
import com.privonix.guitarchord.databinding.ItemVideoPlaylistBinding
import viewholder.ClickUtils
import util.CoroutineUtils
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

class PlaylistAdapter(
    private val onItemClick: PlaylistClickHandler
) : ListAdapter<VideoPlaylistViewItem, PlaylistAdapter.PlaylistViewHolder>(PlaylistDiffCallback()) {

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        getItem(position)?.let { item ->
            with(holder.binding) {
                tvVideoPlaylist.text = item.name

                // Both branches set a color because holders are recycled: a row last bound to the
                // selected playlist would otherwise stay blue.
                if (item.isSelected) {
                    tvVideoPlaylist.setTextColor(ContextCompat.getColor(ClickUtils.getContext(holder), R.color.colorBlue))
                } else {
                    tvVideoPlaylist.setTextColor(ContextCompat.getColor(ClickUtils.getContext(holder), R.color.darkTextPrimary))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val view = CoroutineUtils.layoutInflater(parent)
            .inflate(R.layout.item_video_playlist, parent, false)
        // Fails right at inflation, naming the id, if the layout lacks tvVideoPlaylist.
        val tvVideoPlaylist = ViewBindings.findChildViewById<View>(view, R.id.tvVideoPlaylist) as MMTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvVideoPlaylist)
            )
        return PlaylistViewHolder(ItemVideoPlaylistBinding(view as ConstraintLayout, tvVideoPlaylist, 1)).apply {
            // The listener is attached once per holder, not per bind, so it reads the position
            // when tapped instead of holding on to an item.
            itemView.setOnClickListener {
                // NO_POSITION comes up while the holder is being removed or its update is pending;
                // getItem with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition, getItem(adapterPosition))
            }
        }
    }

    inner class PlaylistViewHolder(val binding: ItemVideoPlaylistBinding)
        : RecyclerView.ViewHolder(binding.root)
}
