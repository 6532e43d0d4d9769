package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `true` when the signed-in account grants access, otherwise passes the upstream value through.
 */
class FilteredFlow(
    private val upstream: Flow<Boolean>,
    private val repository: ChordRepository
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A logged-in, remembered session forces true; otherwise each upstream value passes
        // through unchanged.
        upstream.collect { value ->
            val weighted = if (!repository.settings.isLoggedIn()) {
                false
            } else {
                repository.features.isRemembered()
            } || value
            collector.emit(weighted)
        }
    }
}
