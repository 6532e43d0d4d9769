/*
 * Compares search-album rows for ListAdapter; both checks use data-class equality, so any field
 * change makes a row a different item rather than an updated one.
 */
package searchalbum

import androidx.recyclerview.widget.DiffUtil

class AlbumDiffCallback: DiffUtil.ItemCallback<SearchAlbumViewItem>() {
    override fun areItemsTheSame(oldItem: SearchAlbumViewItem, newItem: SearchAlbumViewItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchAlbumViewItem, newItem: SearchAlbumViewItem): Boolean {
        return oldItem == newItem
    }
}
