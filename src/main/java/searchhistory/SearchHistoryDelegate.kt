/*
 * Serves a chord-library view by forwarding each call to a search-history store: selecting an
 * entry deletes it, setting search text saves the keyword, and listing chords returns the stored
 * history.
 */
package searchhistory

import app.pelbetix.view.ChordLibraryView
import app.search.SearchHistory
import app.search.SearchHistoryId

class SearchHistoryDelegate(
    val store: SearchHistoryStore
) : ChordLibraryView {

    override fun selectChord(searchHistoryId: SearchHistoryId) {
        store.delete(searchHistoryId)
    }

    override fun setSearchText(keyword: String) {
        store.save(keyword)
    }

    override fun getChords(): List<SearchHistory> {
        return store.getHistory()
    }

}
