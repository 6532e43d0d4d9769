/*
 * Shows artist search results as a RecyclerView list, one row per SearchArtistViewItem. The row
 * text is bound from artistName. ListAdapter diffs each submitted list with
 * SearchArtistDiffCallback. Row clicks are passed to onItemClick.
 */
package app.searchartist

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.privonix.guitarchord.databinding.ItemLyricsPhraseBinding as LyricPhraseBinding
import extensions.layoutInflater

class SearchArtistAdapter(
    val onItemClick: (SearchArtistViewItem) -> Unit,
) : ListAdapter<SearchArtistViewItem, SearchArtistAdapter.ArtistViewHolder>(
    SearchArtistDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val binding = LyricPhraseBinding.inflate(parent.layoutInflater, parent, false)
        val holder = ArtistViewHolder(binding)
        // A click on the row reports the item at the holder's position
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = getItem(position)
                onItemClick(item)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.binding.tvLyricName.text = item.artistName
        }
    }

    inner class ArtistViewHolder(
        val binding: LyricPhraseBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
