/*
 * Shows song search results as rows of song name and artist, and diffs list updates with
 * SearchSongDiffCallback. Each row gets a single click listener when its holder is created, not on
 * every bind. That listener reads the row's position when the click happens and hands the matching
 * item to onItemClick through ItemClickInvoker.
 */
package searchsong

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.databinding.ItemSearchLyricBinding
import util.CoroutineUtils

/**
 * ItemClickInvoker reads onItemClick from outside the adapter.
 */
class SearchSongAdapter(
    val onItemClick: (SearchSongViewItem) -> Unit
) : ListAdapter<SearchSongViewItem, SearchSongAdapter.SearchSongViewHolder>(
    SearchSongDiffCallback()
) {
    override fun onBindViewHolder(
        holder: SearchSongViewHolder,
        position: Int
    ) {
        val item = getItem(position) ?: return
        holder.binding.tvItemLyricTitle.text = item.songName
        holder.binding.tvItemLyricArtist.text = item.artist
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchSongViewHolder {
        val binding = ItemSearchLyricBinding.inflate(CoroutineUtils.layoutInflater(parent), parent, false)
        val holder = SearchSongViewHolder(binding)
        val clickListener = View.OnClickListener {
            // The position is read at click time, so a row that has moved reports its current
            // index. NO_POSITION (-1) appears while a row is being removed or the list is being
            // recomputed, and it is skipped so currentList is never indexed with -1.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) ItemClickInvoker(this)(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener(clickListener)
        return holder
    }

    class SearchSongViewHolder(val binding: ItemSearchLyricBinding) : RecyclerView.ViewHolder(binding.root)
}
