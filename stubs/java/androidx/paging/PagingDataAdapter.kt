// Stand-in for androidx.paging's adapters (not served here): shows the pages of a PagingData and
// asks for the next page as items near the end are bound.
package androidx.paging

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope as lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var fetcher: PageFetcher<*, T>? = null
    private var items: List<T> = emptyList()
    private var job: Job? = null
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()
    private val states = MutableStateFlow(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )
    val loadStateFlow: Flow<CombinedLoadStates> = states

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        job?.cancel()
        job = lifecycle.lifecycleScope.launch { submitData(pagingData) }
    }

    suspend fun submitData(pagingData: PagingData<T>) = coroutineScope {
        val source = pagingData.fetcher
        fetcher = source
        source.scope = this
        launch { source.items.collect { update(it) } }
        launch {
            source.states.collect { state ->
                states.value = state
                listeners.toList().forEach { it(state) }
            }
        }
        source.start()
    }

    private fun update(newItems: List<T>) {
        val old = items
        // The diff is computed in the collecting coroutine, unlike the library's differ, which by
        // default computes it on a background dispatcher.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], newItems[n])
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    protected fun getItem(position: Int): T? {
        fetcher?.access(position)
        return items.getOrNull(position)
    }

    override fun getItemCount() = items.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states.value)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.remove(listener)
    }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            val before = displayLoadStateAsItem(field)
            val after = displayLoadStateAsItem(value)
            field = value
            when {
                before && !after -> notifyItemRemoved(0)
                after && !before -> notifyItemInserted(0)
                after -> notifyItemChanged(0)
            }
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount() = if (displayLoadStateAsItem(loadState)) 1 else 0

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    open fun displayLoadStateAsItem(loadState: LoadState) = loadState is LoadState.Loading || loadState is LoadState.Error
}
