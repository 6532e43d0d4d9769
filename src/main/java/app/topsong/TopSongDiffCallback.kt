/*
 * Compares cards by data-class equality, including songs, so any changed field makes DiffUtil
 * treat them as different items.
 */
package app.topsong

import androidx.recyclerview.widget.DiffUtil

class TopSongDiffCallback : DiffUtil.ItemCallback<TopSongViewItem>() {
    override fun areItemsTheSame(oldItem: TopSongViewItem, newItem: TopSongViewItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TopSongViewItem, newItem: TopSongViewItem): Boolean {
        return oldItem == newItem
    }
}
