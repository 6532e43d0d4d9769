/*
 * Use case that takes no input and returns the SearchHistory list supplied by the
 * ChordLibraryView's getChords.
 */
package app.telvitor

import app.pelbetix.view.ChordLibraryView
import app.search.SearchHistory
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class LoadChordsAction(
        private val store: ChordLibraryView, 
        dispatcherProvider: DispatcherProvider
    ): UseCase<Unit, @JvmSuppressWildcards List<SearchHistory>>(dispatcherProvider) {

    override suspend fun run(input: Unit) = store.getChords()
}
