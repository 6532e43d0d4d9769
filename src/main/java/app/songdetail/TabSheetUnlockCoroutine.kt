/*
 * Collects the tab-sheet unlock flow, posting each emitted value to showErrorEvent.
 */
package app.songdetail

import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel

internal suspend fun SongDetailViewModel.getTabSheetUnlock() {
  return isTabSheetUnlockedAsFlow.execute(Unit).collect { isUnlocked ->
    showErrorEvent.postValue(isUnlocked)
  }
}
