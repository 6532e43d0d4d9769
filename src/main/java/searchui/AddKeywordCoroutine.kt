/*
 * Records a keyword through addToSearchHistory; the displayed history is not reloaded here.
 */
package searchui

import com.privonix.guitarchord.feature.search.SearchViewModel

suspend fun SearchViewModel.addSearchHistoryKeyword(keyword: String) {
    addToSearchHistory.execute(keyword)
}
