/*
 * Tells ListAdapter which history rows are the same entry by comparing ids, and checks whether
 * their shown content changed by using equals.
 */
package searchui

import androidx.recyclerview.widget.DiffUtil

class SearchItemDiffCallback : DiffUtil.ItemCallback<SearchHistoryItem>() {

    override fun areItemsTheSame(oldItem: SearchHistoryItem, newItem: SearchHistoryItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SearchHistoryItem,
        newItem: SearchHistoryItem
    ): Boolean {
        return oldItem == newItem
    }
}
