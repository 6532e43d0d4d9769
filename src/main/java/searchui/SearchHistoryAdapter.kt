/*
 * Shows search history keywords in a RecyclerView, with updates diffed by id through
 * SearchItemDiffCallback. Tapping a row sends its item to onItemClick, and tapping the delete
 * button goes through DeleteClickLambda to onDeleteClick with the item's id.
 */
package searchui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.ItemSearchHistoryBinding
import app.search.SearchHistoryId

class SearchHistoryAdapter(
    val onItemClick: (SearchHistoryItem) -> Unit,
    val onDeleteClick: (SearchHistoryId) -> Unit
) : ListAdapter<SearchHistoryItem, SearchHistoryAdapter.HistoryViewHolder>(
    SearchItemDiffCallback()
) {
    inner class HistoryViewHolder(val binding: ItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.binding.tvSearchHistoryName.text = it.keyword
        }
    }

    /**
     * Listeners are attached once per holder and read bindingAdapterPosition at click time,
     * because a holder gets rebound to other positions; clicks reporting NO_POSITION come from
     * unbound holders and are ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_search_history,
            parent,
            false
        )
        val viewBinding = ItemSearchHistoryBinding.bind(view)
        val viewHolder = HistoryViewHolder(viewBinding)
        viewHolder.itemView.setOnClickListener {
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick(getItem(viewHolder.bindingAdapterPosition))
        }
        viewBinding.btnDeleteSearchHistory.setOnClickListener {
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) DeleteClickLambda(this)(viewHolder.bindingAdapterPosition)
        }
        return viewHolder
    }

}
