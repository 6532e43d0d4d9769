/*
 * Shows ranking cards in a RecyclerView. ListAdapter diffs each submitted list with
 * TopSongDiffCallback. Each holder is created by looking up the row's child views by ID and
 * building ItemTopSongBinding from them. A missing view fails fast with its resource name. Binding
 * fills a localized period title and three numbered song names. A click on a row passes that row's
 * current item to onItemClick.
 */
package app.topsong

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.privonix.guitarchord.databinding.ItemTopSongBinding
import com.privonix.guitarchord.R
import com.privonix.guitarchord.custom.MMTextView

/**
 * onItemClick receives the whole card, so the caller can read its topSongType.
 */
class TopSongAdapter(val onItemClick: (TopSongViewItem) -> Unit) :
    ListAdapter<TopSongViewItem, TopSongAdapter.TopSongViewHolder>(TopSongDiffCallback()) {

    /**
     * The holder keeps the binding, so binding rows does not repeat view lookups.
     */
    inner class TopSongViewHolder(val binding: ItemTopSongBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSongViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_song, parent, false)

        // Resolve the item's child views; the first one that is missing is reported
        var missingId = R.id.barrierTopSongTitle
        /**
         * missingId is advanced before each lookup, so on failure it names the first view that was
         * absent. For example, if ivMore is not found, missingId is already R.id.ivMore. The
         * barrier and ivMore are only checked for presence and are not passed to the binding.
         */
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrierTopSongTitle) != null) {
            missingId = R.id.ivMore
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivMore) != null) {
                missingId = R.id.tvTitleTopSong
                val tvTitleTopSong = ViewBindings.findChildViewById<MMTextView>(view, R.id.tvTitleTopSong)
                if (tvTitleTopSong != null) {
                    missingId = R.id.tvTopSongOne
                    val tvTopSongOne = ViewBindings.findChildViewById<MMTextView>(view, R.id.tvTopSongOne)
                    if (tvTopSongOne != null) {
                        missingId = R.id.tvTopSongThree
                        val tvTopSongThree = ViewBindings.findChildViewById<MMTextView>(view, R.id.tvTopSongThree)
                        if (tvTopSongThree != null) {
                            missingId = R.id.tvTopSongTwo
                            val tvTopSongTwo = ViewBindings.findChildViewById<MMTextView>(view, R.id.tvTopSongTwo)
                            if (tvTopSongTwo != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root throws ClassCastException.
                                val binding = ItemTopSongBinding(
                                    view as ConstraintLayout,
                                    tvTitleTopSong,
                                    tvTopSongOne,
                                    tvTopSongThree,
                                    tvTopSongTwo
                                )
                                val holder = TopSongViewHolder(binding)
                                // The listener is set once per holder and reads the position at
                                // click time, so a recycled holder reports the item it currently
                                // shows.
                                holder.itemView.setOnClickListener {
                                    val position = holder.bindingAdapterPosition
                                    // NO_POSITION occurs while the row is being removed or laid
                                    // out, and such a click is ignored.
                                    if (position != RecyclerView.NO_POSITION) {
                                        onItemClick(getItem(position))
                                    }
                                }
                                return holder
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        /**
         * The message carries the full resource name of the missing view, such as package:id/name.
         */
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: TopSongViewHolder, position: Int) {
        val item = getItem(position) ?: return

        holder.binding.also {
            // The when covers all three TopSongType values, so it needs no else branch.
            it.tvTitleTopSong.text = when (item.topSongType) {
                TopSongType.TODAY -> holder.itemView.context.getString(R.string.today_ranking)
                TopSongType.LAST_WEEK -> holder.itemView.context.getString(R.string.last_week_ranking)
                TopSongType.LAST_MONTH -> holder.itemView.context.getString(R.string.last_month_ranking)
            }

            // For example, a topSongOne of "Song" is displayed as "1. Song".
            it.tvTopSongOne.text = "1. ${item.topSongOne}"
            it.tvTopSongTwo.text = "2. ${item.topSongTwo}"
            it.tvTopSongThree.text = "3. ${item.topSongThree}"
        }
    }
}
