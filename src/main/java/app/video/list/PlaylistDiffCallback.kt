/*
 * Tells DiffUtil that two playlist items are the same row when their playlistId values are equal,
 * and unchanged only when the items are equal.
 */
package app.video.list

import androidx.recyclerview.widget.DiffUtil
import app.video.view.VideoPlaylistViewItem

class PlaylistDiffCallback : DiffUtil.ItemCallback<VideoPlaylistViewItem>() {

    override fun areItemsTheSame(
        oldItem: VideoPlaylistViewItem,
        newItem: VideoPlaylistViewItem
    ): Boolean {
        // Compares the wrapped values, so distinct id instances holding the same value match.
        return oldItem.playlistId.value == newItem.playlistId.value
    }

    override fun areContentsTheSame(
        oldItem: VideoPlaylistViewItem,
        newItem: VideoPlaylistViewItem
    ): Boolean {
        return oldItem == newItem
    }
}
