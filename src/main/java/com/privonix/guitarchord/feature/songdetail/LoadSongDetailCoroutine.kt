/*
 * Loads one song for the detail screen and turns the outcome into a navigation event on the view
 * model. The view model's use case, error mapper and crash handler are all reached through the
 * passed-in instance, and results are written to its navigationEvents and isLoading holders.
 */
package com.privonix.guitarchord.feature.songdetail

import app.chords.ChordId
import app.result.Result
import app.songdetail.SongDetailViewItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import usecase.LoadSongTabsById

suspend fun loadSongDetail(viewModel: SongDetailViewModel, songId: Long) {
    viewModel.navigationEvents.setLoading()
    try {
        // Waits half a second before the lookup, while the loading state set above is already
        // showing.
        delay(500)
        when (val result = viewModel.loadSongTabsById.execute(ChordId(songId))) {
            is LoadSongTabsById.Result.Success -> {
                viewModel.isLoading.setSuccess(result.chordModel.isFavourite)
                viewModel.navigationEvents.setSuccess(
                    SongDetailViewModel.NavigationEvent.NavigateToTabsPager(
                        SongDetailViewItem(
                            result.chordModel.id,
                            result.chordModel.name,
                            result.chordModel.artist,
                            result.chordModel.link,
                            result.chordModel.isFavourite
                        ), result.tabsModel
                    )
                )
            }
            is LoadSongTabsById.Result.Failure -> {
                viewModel.isLoading.setSuccess(result.chordModel.isFavourite)
                viewModel.navigationEvents.setSuccess(
                    SongDetailViewModel.NavigationEvent.NavigateToImageOnly(
                        SongDetailViewItem(
                            result.chordModel.id,
                            result.chordModel.name,
                            result.chordModel.artist,
                            result.chordModel.link,
                            result.chordModel.isFavourite
                        )
                    )
                )

            }
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops normally instead of being reported and
        // shown as an error.
        if (t is CancellationException) throw t
        viewModel.crashlytic.handle(t)
        val errorMessage = viewModel.networkExceptionToMessageMapper.toErrorMessage(t)
        viewModel.navigationEvents.postValue(Result.Error(t, errorMessage))
    }
}
