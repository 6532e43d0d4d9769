/*
 * Shows paged artist names in a RecyclerView, writing each item's artistName into the lyric-phrase
 * row binding and forwarding row taps to the click listener. Items come from the paging data, so
 * getItem can return null for a placeholder; binding then leaves the text unchanged, and a tap on
 * that row does nothing.
 */
package app.allartist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.feature.allartist.AllArtistClickHandler
import com.privonix.guitarchord.databinding.ItemLyricsPhraseBinding as LyricPhraseBinding
import util.CoroutineUtils

class ArtistAdapter(

    val clickListener: AllArtistClickHandler
) : PagingDataAdapter<ArtistViewItem, ArtistAdapter.ArtistViewHolder>(ArtistDiffCallback()) {

    override fun onBindViewHolder(holder: ArtistViewHolder, pos: Int) {
        val tv = holder.binding.tvLyricName
        val artist = getItem(pos)
        artist?.let { tv.text = it.artistName }
    }

    inner class ArtistViewHolder(val binding: LyricPhraseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val inflater = CoroutineUtils.layoutInflater(parent)
        val binding = LyricPhraseBinding.inflate(inflater, parent)
        val holder = ArtistViewHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read at click time and skipped when it is NO_POSITION, which
            // RecyclerView reports for a holder no longer tied to an adapter position.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { ArtistClickHandler(this).invoke(it) }
        }
        return holder
    }

    class ArtistClickHandler(
        private val adapter: ArtistAdapter
    ) : (Int) -> Unit {

        override fun invoke(pos: Int) {
            val item = adapter.getItem(pos)

            item?.let {
                adapter.clickListener.invoke(it)
            }
        }

    }
}
