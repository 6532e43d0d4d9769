/*
 * Lets DiffUtil pair videos by the value of their id and rebind a pair only when the two items are
 * not equal.
 */
package app.video.list

import androidx.recyclerview.widget.DiffUtil
import app.video.view.VideoViewItem

class VideoDiffCallback : DiffUtil.ItemCallback<VideoViewItem>() {

    override fun areItemsTheSame(
        oldItem: VideoViewItem,
        newItem: VideoViewItem
    ): Boolean {
        return oldItem.id.value == newItem.id.value
    }

    override fun areContentsTheSame(
        oldItem: VideoViewItem,
        newItem: VideoViewItem
    ): Boolean {
        return oldItem == newItem
    }
}
