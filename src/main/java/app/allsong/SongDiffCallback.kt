package app.allsong

import androidx.recyclerview.widget.DiffUtil
import app.tabs.adapter.TabItem

class SongDiffCallback : DiffUtil.ItemCallback<TabItem>() {

    override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Compares by tabId only, while areContentsTheSame compares whole items with equals.
     */
    override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
        return oldItem.tabId == newItem.tabId
    }
}
