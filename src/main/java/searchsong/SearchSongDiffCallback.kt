package searchsong

import androidx.recyclerview.widget.DiffUtil

class SearchSongDiffCallback : DiffUtil.ItemCallback<SearchSongViewItem>() {

    /**
     * a holds only when every field matches, searchingKeyword included.
     */
    override fun a(
        oldItem: SearchSongViewItem,
        newItem: SearchSongViewItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * b compares songId alone, so a renamed song still counts as the same row.
     */
    override fun b(
        oldItem: SearchSongViewItem,
        newItem: SearchSongViewItem
    ): Boolean {
        return oldItem.songId == newItem.songId
    }
}
