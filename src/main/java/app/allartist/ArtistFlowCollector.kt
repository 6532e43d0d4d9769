package app.allartist

import com.privonix.guitarchord.feature.allartist.AllArtistFragment

// Updates the empty state each time the adapter's load states change.
suspend fun collectArtists(fragment: AllArtistFragment) {
    // Suspends while the flow emits; cancel the calling coroutine to stop collecting.
    fragment.adapter.loadStateFlow.collect(EmptyStateCollector(fragment))
}
