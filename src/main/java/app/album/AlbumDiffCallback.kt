/*
 * Both diff checks use data-class equality on albumName, so a renamed album diffs as a removal
 * plus an insertion.
 */
package app.album

import androidx.recyclerview.widget.DiffUtil

class AlbumDiffCallback : DiffUtil.ItemCallback<AlbumViewItem>() {
    override fun areItemsTheSame(
        oldItem: AlbumViewItem,
        newItem: AlbumViewItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: AlbumViewItem,
        newItem: AlbumViewItem
    ): Boolean = oldItem == newItem

}
