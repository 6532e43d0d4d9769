/*
 * Toggles a song's favourite state and reports progress through isLoading: loading first, then
 * success with the use case result, or an error with a mapped message.
 */
package app.songdetail

import app.chords.ChordId
import app.result.Result
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel
import kotlinx.coroutines.CancellationException

internal suspend fun SongDetailViewModel.setFavouriteToggle(songId: Long) {
  isLoading.setLoading()
  runCatching {
    val result = setFavouriteToggle.execute(ChordId(songId))
    isLoading.setSuccess(result)
  }.onFailure { error ->
    if (error is CancellationException) throw error
    // Cancellation is rethrown above, so only real failures reach crashlytic and the error state.
    crashlytic.handle(error)
    isLoading.postValue(Result.Error(error, networkExceptionToMessageMapper.toErrorMessage(error)))
  }
}
