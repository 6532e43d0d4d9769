/*
 * Use case that passes the given string to the ChordLibraryView's setSearchText and returns
 * nothing.
 */
package app.telvitor

import app.pelbetix.view.ChordLibraryView
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SetTitleAction(
    private val store: ChordLibraryView, 
    dispatcherProvider: DispatcherProvider
): UseCase<String, Unit>(dispatcherProvider) {

    override suspend fun run(input: String) {
        store.setSearchText(input)
    }
}
