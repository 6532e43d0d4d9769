/*
 * Shows lyric search results in a RecyclerView and diffs submitted lists with
 * SearchLyricDiffCallback. Each row's click goes through ItemClickHandler, which reads the item
 * from currentList and hands it to the onItemClick given at construction.
 */
package app.search.lyric

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.databinding.ItemSearchLyricBinding

class SearchLyricAdapter(
        val onItemClick: (SearchLyricViewItem) -> Unit
) : ListAdapter<SearchLyricViewItem, SearchLyricAdapter.SearchLyricViewHolder>(SearchLyricDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchLyricViewHolder {

        val viewBinding = ItemSearchLyricBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        val holder = SearchLyricViewHolder(viewBinding)

        // The listener is attached once per holder and reads the position at click time, so a
        // recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener {
            // NO_POSITION means the holder's item is being removed or not yet laid out, and
            // skipping it avoids an out-of-range list lookup.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) ItemClickHandler(this)
                    .invoke(holder.adapterPosition)
        }

        return holder
    }

    override fun onBindViewHolder(holder: SearchLyricViewHolder, position: Int) {
        val viewItem = getItem(position)

        if (viewItem != null) {
            holder.binding.tvItemLyricTitle.text = viewItem.songName + " - " + viewItem.artistName
            holder.binding.tvItemLyricArtist.text = viewItem.subLyric
        }
    }


    inner class SearchLyricViewHolder(
            val binding: ItemSearchLyricBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
