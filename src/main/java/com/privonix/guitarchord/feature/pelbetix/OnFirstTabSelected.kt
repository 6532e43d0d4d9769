/*
 * Tab callback that runs SetChordNameIndexAction with the tapped index inside the fragment's view
 * model scope.
 */
package com.privonix.guitarchord.feature.pelbetix

import androidx.lifecycle.viewModelScope
import app.pelbetix.action.SetChordNameIndexAction
import kotlinx.coroutines.launch

class OnFirstTabSelected(val fragment: ChordLibraryFragment) : (Int) -> Unit {
  override fun invoke(index: Int) {
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch {
      SetChordNameIndexAction(viewModel, index)()
    }
  }
}
