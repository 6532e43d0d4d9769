/*
 * Connects the favourite widget to the view model: each callback reads the fragment's view model
 * and song id, then launches the toggle in viewModelScope.
 */
package app.songdetail

import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.feature.songdetail.SongDetailFragment
import kotlinx.coroutines.launch
import widget.FavouriteListener

internal class SongDetailActions(private val fragment: SongDetailFragment) : FavouriteListener {

  override fun toggleFavourite() {
    val viewModel = fragment.viewModel()
    val songId = fragment.songId()
    viewModel.viewModelScope.launch { viewModel.setFavouriteToggle(songId) }
  }

  /**
   * Runs the same toggle as toggleFavourite; there is no separate mark-only path here.
   */
  override fun markFavourite() {
    val viewModel = fragment.viewModel()
    val songId = fragment.songId()
    viewModel.viewModelScope.launch { viewModel.setFavouriteToggle(songId) }
  }
}
