/*
 * Shows search-album items in a RecyclerView, binding each album name into a video-category row
 * layout and reporting taps through onItemClick. List changes submitted to the ListAdapter are
 * diffed with AlbumDiffCallback.
 */
package searchalbum

import android.view.ViewGroup
import util.CoroutineUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.databinding.ItemVideoCategoryBinding

class AlbumListAdapter(
    val onItemClick: (SearchAlbumViewItem) -> Unit
) : ListAdapter<SearchAlbumViewItem, AlbumListAdapter.AlbumViewHolder>(AlbumDiffCallback()) {
    inner class AlbumViewHolder(val binding: ItemVideoCategoryBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        getItem(position)?.apply {
            holder.binding.tvVideoCategory.text = albumName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        // The click listener is attached once per holder when it is created, not on each bind, and
        // looks up its item only when tapped.
        return AlbumViewHolder(ItemVideoCategoryBinding.inflate(CoroutineUtils.layoutInflater(parent), parent, false)).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read at tap time because the holder may have been rebound or
                // moved; taps with NO_POSITION are ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(getItem(pos))
            }
        }
    }
}
