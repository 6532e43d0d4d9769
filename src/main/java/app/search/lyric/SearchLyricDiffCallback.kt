/*
 * Both checks use data-class equality, so any changed field makes DiffUtil treat the row as
 * removed and reinserted rather than updated.
 */
package app.search.lyric

import androidx.recyclerview.widget.DiffUtil

class SearchLyricDiffCallback : DiffUtil.ItemCallback<SearchLyricViewItem>() {

    override fun areItemsTheSame(
            oldItem: SearchLyricViewItem,
            newItem: SearchLyricViewItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
            oldItem: SearchLyricViewItem,
            newItem: SearchLyricViewItem
    ): Boolean = oldItem == newItem
}
