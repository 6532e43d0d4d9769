/*
 * Declares chord listing, selection by SearchHistoryId and search-text input;
 * SearchHistoryRepository is another name for it.
 */
package app.pelbetix.view

import app.search.SearchHistory
import app.search.SearchHistoryId

interface ChordLibraryView {
    fun getChords(): List<SearchHistory>
    fun selectChord(id: SearchHistoryId)
    fun setSearchText(text: String)
}

typealias SearchHistoryRepository = ChordLibraryView
