package loadstate

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Footer of the paged lists: one progress row while the next page loads or after it failed.
 */
class ArtistDataSource : LoadStateAdapter<ArtistDataSource.FooterViewHolder>() {

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = FooterViewHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.itemView.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.INVISIBLE
    }

    fun count() = itemCount
}
