/*
 * Shows TabItem entries in a RecyclerView list, writing each item's title and artist into an
 * inflated item layout and reporting taps through onItemClick. ListAdapter compares submitted
 * lists with the callback below, so only rows that changed are rebound.
 */
package app.tabs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.databinding.ItemSearchLyricBinding

class TabListAdapter(val onItemClick: (TabItem) -> Unit) :
    ListAdapter<TabItem, TabListAdapter.TabViewHolder>(object : DiffUtil.ItemCallback<TabItem>() {
        /**
         * Rows with the same tabId count as one item, so DiffUtil can move or update a row instead
         * of removing it and adding it again.
         */
        override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
            return oldItem.tabId == newItem.tabId
        }

        override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem): Boolean {
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSearchLyricBinding.inflate(inflater, parent, false)
        return TabViewHolder(binding).apply {
            // Passes the clicked item to the listener
            itemView.setOnClickListener {
                // The position is read when the tap happens, not stored at creation, because one
                // holder is reused for many items.
                val position = bindingAdapterPosition
                // NO_POSITION means the holder has no current adapter position, for example while
                // it is being removed, and getItem would fail with it.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                onItemClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.binding.run {
                tvItemLyricTitle.text = item.title
                tvItemLyricArtist.text = item.artist
            }
        }
    }

    class TabViewHolder(val binding: ItemSearchLyricBinding) :
        RecyclerView.ViewHolder(binding.root)
}
