/*
 * Tells the paging adapter how to compare artist items. Both checks use full data-class equality,
 * so a renamed artist counts as a different item, not an update.
 */
package app.allartist

import androidx.recyclerview.widget.DiffUtil

class ArtistDiffCallback : DiffUtil.ItemCallback<ArtistViewItem>() {

    override fun areItemsTheSame(
        oldItem: ArtistViewItem,
        newItem: ArtistViewItem
    ): Boolean {

        val isSame = oldItem == newItem
        return isSame
    }

    override fun areContentsTheSame(
        oldItem: ArtistViewItem, newItem:
        ArtistViewItem
    ): Boolean {

        val isEqual = oldItem == newItem
        return isEqual
    }
}
