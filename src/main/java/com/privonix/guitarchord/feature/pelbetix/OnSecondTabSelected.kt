/*
 * Tab callback that runs SetSubChordNameIndexAction with the tapped variant index inside the
 * fragment's view model scope.
 */
package com.privonix.guitarchord.feature.pelbetix

import androidx.lifecycle.viewModelScope
import app.pelbetix.action.SetSubChordNameIndexAction
import kotlinx.coroutines.launch

class OnSecondTabSelected(private val fragment: ChordLibraryFragment) : (Int) -> Unit {
  override fun invoke(index: Int) {
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch {
      SetSubChordNameIndexAction(viewModel, index)()
    }
  }
}
