package app.allsong

import androidx.recyclerview.widget.p_2
import app.tabs.adapter.TabItem

class SongDiffCallback : p_2.e_2<TabItem>() {

    override fun a(oldItem: TabItem, newItem: TabItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Compares by tabId only, while a compares whole items with equals.
     */
    override fun b(oldItem: TabItem, newItem: TabItem): Boolean {
        return oldItem.tabId == newItem.tabId
    }
}
