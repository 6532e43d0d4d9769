/*
 * Reacts to every edit of the search field by switching which view groups are visible. While the
 * fragment's view is resumed, an empty query reloads search history and any other query is
 * broadcast to the shared view model.
 */
package searchui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.search.SearchFragment
import com.privonix.guitarchord.databinding.FragmentSearchBinding
import kotlinx.coroutines.launch
import extensions.setVisible

class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val inputValue = s.toString()
        val isEmpty = inputValue.isEmpty()
        // This cast throws ClassCastException if the fragment's binding is of another type.
        val binding = fragment.binding as FragmentSearchBinding

        if (isEmpty) {
            binding.groupSearchResult.setVisible(false)
        } else {
            binding.groupSearchResult.bringToFront()
            binding.groupSearchResult.setVisible(true)
            binding.groupSearch.setVisible(false)
            binding.groupSearchHistory.setVisible(false)
        }

        // Groups are toggled on every change, but loading and broadcasting happen only while the
        // view lifecycle is RESUMED, so edits made in any other state trigger no work.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val isQueryEmpty = inputValue.isEmpty()
            if (isQueryEmpty) {
                val viewModel = fragment.searchViewModel
                viewModel.viewModelScope.launch {
                    viewModel.loadAllSearchHistory()
                }
            } else {
                val queries = fragment.searchSharedViewModel
                // The same query text is posted to all four events.
                queries.searchTextEvent.postValue(inputValue)
                queries.searchKeywordEvent.postValue(inputValue)
                queries.reselectEvent.postValue(inputValue)
                queries.resultEvent.postValue(inputValue)
            }
        }
    }
}
