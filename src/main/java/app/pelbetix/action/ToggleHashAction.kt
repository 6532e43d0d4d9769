/*
 * Flips isFilterActive, then reloads all chord library data in a coroutine on viewModelScope; the
 * flag changes before that reload starts.
 */
package app.pelbetix.action

import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.pelbetix.ChordLibraryViewModel
import kotlinx.coroutines.launch

class ToggleHashAction(private val viewModel: ChordLibraryViewModel) {

    operator fun invoke() {
        viewModel.isFilterActive = !viewModel.isFilterActive

        viewModel.viewModelScope.launch {
            viewModel.loadAllChordsLibData()
        }
    }
}
