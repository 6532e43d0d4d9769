package app.songdetail

import app.chords.ChordId
import app.result.Result
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel

internal suspend fun SongDetailViewModel.setFavouriteToggle(songId: Long) {
  // Loading is signalled first, and every failure becomes Result.Error without being rethrown.
  isLoading.loading()
  runCatching {
    val result = favouriteToggleUseCase.execute(ChordId(songId))
    isLoading.success(result)
  }.onFailure { error ->
    crashlytics.handle(error)
    isLoading.postValue(Result.Error(error, networkExceptionMapper.toErrorMessage(error)))
  }
}
