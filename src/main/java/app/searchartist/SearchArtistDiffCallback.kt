/*
 * Compares artist result rows by full data-class equality in both checks. As a result, a change to
 * either field makes DiffUtil treat the row as removed and re-inserted, not updated.
 */
package app.searchartist

import androidx.recyclerview.widget.DiffUtil

class SearchArtistDiffCallback : DiffUtil.ItemCallback<SearchArtistViewItem>() {
    override fun areItemsTheSame(
        oldItem: SearchArtistViewItem,
        newItem: SearchArtistViewItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: SearchArtistViewItem,
        newItem: SearchArtistViewItem
    ): Boolean = oldItem == newItem
}
