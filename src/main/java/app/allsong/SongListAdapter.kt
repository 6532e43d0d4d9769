/*
 * Paging adapter that shows a title and an artist in each row. Items are diffed with
 * SongDiffCallback, and clicks reach the onItemClick lambda through ItemClickHandler.
 */
package app.allsong

import androidx.recyclerview.widget.RecyclerView
import app.tabs.adapter.TabItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.privonix.guitarchord.databinding.ItemSearchLyricBinding
import androidx.paging.PagingDataAdapter

class SongListAdapter(
    val onItemClick: (TabItem) -> Unit
) : PagingDataAdapter<TabItem, SongListAdapter.SongViewHolder>(
    SongDiffCallback()
) {

    inner class SongViewHolder(val binding: ItemSearchLyricBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        val binding = ItemSearchLyricBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongViewHolder(binding).apply {
            itemView.setOnClickListener {
                // The position is read when the click happens, because a holder is recycled across
                // items after it is created.
                val position = bindingAdapterPosition
                // NO_POSITION means the holder has no adapter position at the moment of the click,
                // so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                ItemClickHandler(this@SongListAdapter, this).invoke(position)
            }
        }
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders, and the row's views are left unchanged in that
        // case.
        if (item != null) {
            with(holder.binding) {
                tvItemLyricTitle.text = item.title
                tvItemLyricArtist.text = item.artist
            }
        }
    }

    /**
     * getItem is protected in PagingDataAdapter, so this method exposes it to ItemClickHandler.
     */
    fun itemAt(position: Int): TabItem? = getItem(position)
}
