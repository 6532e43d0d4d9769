/*
 * Use case that passes the given SearchHistoryId to the ChordLibraryView's selectChord and returns
 * nothing.
 */
package app.telvitor

import app.pelbetix.view.ChordLibraryView
import app.search.SearchHistoryId
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SaveTelviTor(
    private val store: ChordLibraryView, 
    dispatcherProvider: DispatcherProvider
): UseCase<SearchHistoryId, Unit>(dispatcherProvider) {

    override suspend fun run(input: SearchHistoryId) {
        store.selectChord(input)
    }
}
