/*
 * Shows paged album names in a list and reports taps. Each tap goes through AlbumItemClickHandler,
 * which looks up the item at the holder's current position and passes it to onItemClick.
 */
package app.album

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.databinding.ItemVideoCategoryBinding
import android.view.LayoutInflater

class AlbumAdapter(val onItemClick: (AlbumViewItem) -> Unit) :
    PagingDataAdapter<AlbumViewItem, AlbumAdapter.AlbumViewHolder>(AlbumDiffCallback()) {
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = getItem(position)
        // Items can be null while their page is not yet loaded. Such rows are left unbound, so a
        // recycled view keeps its earlier text.
        if (album != null) {
            holder.binding.tvVideoCategory.setText(album.albumName)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val view = ItemVideoCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumViewHolder(view).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the holder is created,
                // because one holder is reused for many items.
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an adapter item, so the click
                // is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    AlbumItemClickHandler(this)(position)
                }
            }
        }
    }

    // Gives the click handler access to the protected getItem.
    fun albumAt(position: Int): AlbumViewItem? = getItem(position)

    class AlbumViewHolder(val binding: ItemVideoCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
