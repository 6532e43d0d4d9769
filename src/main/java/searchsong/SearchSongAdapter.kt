package searchsong

import account.ui.MultiActionClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.databinding.ItemSearchLyricBinding
import util.CoroutineUtils

/**
 * Rows are diffed by SearchSongDiffCallback; onItemClick receives the tapped row's item.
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
        // Only name and artist are bound; songId and searchingKeyword never reach the row.
        val item = getItem(position) ?: return
        holder.binding.songNameText.text = item.songName
        holder.binding.artistText.text = item.artist
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchSongViewHolder {
        val binding = ItemSearchLyricBinding.inflate(CoroutineUtils.layoutInflater(parent), parent)
        val holder = SearchSongViewHolder(binding)
        // One listener per holder, made once here, so rebinding a recycled holder adds no
        // listener.
        val clickListener = MultiActionClickListener(4, holder, this)
        holder.itemView.setOnClickListener(clickListener)
        return holder
    }

    class SearchSongViewHolder(val binding: ItemSearchLyricBinding) : RecyclerView.ViewHolder(binding.root)
}
