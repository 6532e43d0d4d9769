package searchsong

import androidx.recyclerview.widget.DiffUtil

class SearchSongDiffCallback : DiffUtil.ItemCallback<SearchSongViewItem>() {

    /**
     * areContentsTheSame holds only when every field matches, searchingKeyword included.
     */
    override fun areContentsTheSame(
        oldItem: SearchSongViewItem,
        newItem: SearchSongViewItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * areItemsTheSame compares songId alone, so a renamed song still counts as the same row.
     */
    override fun areItemsTheSame(
        oldItem: SearchSongViewItem,
        newItem: SearchSongViewItem
    ): Boolean {
        return oldItem.songId == newItem.songId
    }
}
