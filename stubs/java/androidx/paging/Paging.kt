// Stand-in for androidx.paging 3 (not served here): the members the app calls. Pages are loaded
// from the PagingSource on demand: the first on presentation, the next when an item near the end
// is read.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

abstract class PagingSource<Key : Any, Value : Any> {
    sealed class LoadParams<Key : Any>(val loadSize: Int) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int) : LoadParams<Key>(loadSize)
        class Append<Key : Any>(override val key: Key, loadSize: Int) : LoadParams<Key>(loadSize)
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /**
     * This stub never calls getRefreshKey, as nothing in it invalidates a source; in the library
     * it picks the key for the refresh that follows an invalidation.
     */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}

class PagingState<Key : Any, Value : Any>(val anchorPosition: Int?, val config: PagingConfig)

class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val initialLoadSize: Int = pageSize * 3
)

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) = other is NotLoading && other.endOfPaginationReached == endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
    }

    object Loading : LoadState(false)

    class Error(val error: Throwable) : LoadState(false)
}

data class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>)

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow { emit(PagingData(PageFetcher(config, initialKey, pagingSourceFactory()))) }
}

fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

// Holds the pages loaded so far, so a cached PagingData keeps them for the next presenter.
internal class PageFetcher<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val source: PagingSource<Key, Value>
) {
    private val idle = LoadState.NotLoading(false)
    val items = MutableStateFlow<List<Value>>(emptyList())
    val states = MutableStateFlow(CombinedLoadStates(idle, idle, idle))
    var scope: CoroutineScope? = null
    private var started = false
    private var nextKey: Key? = null
    private var lastAccessed = 0

    suspend fun start() {
        if (started) return
        started = true
        states.value = states.value.copy(refresh = LoadState.Loading)
        when (val result = source.load(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize))) {
            is PagingSource.LoadResult.Page -> {
                nextKey = result.nextKey
                items.value = result.data
                // The prepend state only notes whether prevKey was null: this stub never loads
                // earlier pages, while the library prepends as items near the start are read.
                states.value = CombinedLoadStates(
                    LoadState.NotLoading(false),
                    LoadState.NotLoading(result.prevKey == null),
                    LoadState.NotLoading(result.nextKey == null)
                )
            }
            is PagingSource.LoadResult.Error -> {
                started = false
                states.value = states.value.copy(refresh = LoadState.Error(result.throwable))
            }
        }
    }

    fun access(index: Int) {
        lastAccessed = index
        val key = nextKey ?: return
        if (states.value.append != LoadState.Loading && index >= items.value.size - config.prefetchDistance) {
            // Posted, as the library's differ does, so the load states change after the bind.
            scope?.launch(Dispatchers.Main) { append(key) }
        }
    }

    private suspend fun append(key: Key) {
        states.value = states.value.copy(append = LoadState.Loading)
        when (val result = source.load(PagingSource.LoadParams.Append(key, config.pageSize))) {
            is PagingSource.LoadResult.Page -> {
                nextKey = result.nextKey
                items.value = items.value + result.data
                states.value = states.value.copy(append = LoadState.NotLoading(result.nextKey == null))
                access(lastAccessed)
            }
            is PagingSource.LoadResult.Error ->
                states.value = states.value.copy(append = LoadState.Error(result.throwable))
        }
    }
}
