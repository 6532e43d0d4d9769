package app.allsong

import androidx.recyclerview.widget.RecyclerView
import app.tabs.adapter.TabItem
import com.privonix.guitarchord.feature.allsong.listing.SongItemClickHandler
import common.inflater
import com.privonix.guitarchord.databinding.ItemSearchLyricBinding
import pagination.PageListAdapter

class SongListAdapter(
    val onItemClick: SongItemClickHandler
) : PageListAdapter<TabItem, SongListAdapter.SongViewHolder>(
    SongDiffCallback()
) {

    inner class SongViewHolder(val binding: ItemSearchLyricBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun m(parent: RecyclerView, viewType: Int): SongViewHolder {
        val binding = ItemSearchLyricBinding.inflate(parent.inflater(), parent)
        return SongViewHolder(binding).apply {
            itemView.setOnClickListener {
                // The position is read at click time, not bind time, so it follows moves made
                // after binding.
                ItemClickHandler(this@SongListAdapter, this).invoke(bindingAdapterPosition)
            }
        }
    }

    override fun l(holder: SongViewHolder, position: Int) {
        val item = getItem(position)
        // A null item leaves the views untouched, so a recycled row keeps its previous title and
        // artist.
        if (item != null) {
            with(holder.binding) {
                tvItemLyricTitle.text = item.title
                tvItemLyricArtist.text = item.artist
            }
        }
    }
}
