/*
 * Fetches the top-song list from TopSongRepository on the IO dispatcher and publishes each outcome
 * through songsState on the main thread. A successful list is copied into both songs and allSongs.
 * The fragment checks songs to decide whether to call loadTopSongs at all. An exception thrown
 * during loading is mapped to a message, reported to the crash handler and published as an Error.
 */
package com.privonix.guitarchord.feature.topsong

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result as AsyncViewState
import app.crash.ExceptionHandler
import app.topsongdetail.TopSongDetailData
import errors.ErrorMessageMapper
import app.event.SingleLiveEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popular.TopSongRepository
import app.topsong.TopSongViewItem

class TopSongViewModel(
    val context: Context,
    private val crashlytic: ExceptionHandler,
    private val exceptionToMessageMapper: ErrorMessageMapper,
    private val getPopularSong: TopSongRepository
) : ViewModel() {

    /**
     * Holds the most recent load state. On Success it carries the songs list held by this view
     * model.
     */
    val songsState = MutableLiveData<AsyncViewState<List<TopSongViewItem>>>()
    val songCache = SingleLiveEvent<TopSongDetailData>()

    /**
     * allSongs is refilled with the same content as songs on every successful load.
     */
    private val allSongs = mutableListOf<TopSongViewItem>()
    private val selectedSongs = mutableListOf<TopSongViewItem>()
    val songs = mutableListOf<TopSongViewItem>()

    fun loadTopSongs() {
        viewModelScope.launch {
            // songs is filled only on Success, so after an Error it stays empty and a later call
            // fetches again.
            if (songs.isNotEmpty()) {
                return@launch
            }

            try {
                // Use withContext(IO) to ensure we're not blocking the main thread
                val result = withContext(Dispatchers.IO) {
                    getPopularSong.getTopSong()
                }

                when (result) {
                    is AsyncViewState.Success -> {
                        // Use withContext(Main) to ensure we're on the main thread for LiveData updates
                        withContext(Dispatchers.Main) {
                            // Clearing and refilling keeps the same list instance that the Success
                            // value and the fragment's isEmpty check refer to.
                            songs.apply {
                                clear()
                                addAll(result.value)
                            }
                            allSongs.apply {
                                clear()
                                addAll(result.value)
                            }
                            songsState.value = AsyncViewState.Success(songs)
                        }
                    }

                    is AsyncViewState.Error -> {
                        withContext(Dispatchers.Main) {
                            // Rebuilds the Error from the repository's own exception and message.
                            songsState.value = AsyncViewState.Error(result.exception, result.errorMessage)
                        }
                    }

                    is AsyncViewState.Loading -> {
                        withContext(Dispatchers.Main) {
                            // A Loading result from the repository is passed through unchanged.
                            songsState.value = result
                        }
                    }
                }
            } catch (err: Exception) {
                // Cancellation is rethrown so that cancelling viewModelScope stops the coroutine
                // instead of being reported and shown as a load error.
                if (err is CancellationException) throw err
                withContext(Dispatchers.Main) {
                    // The exception is mapped to a user message, sent to the crash handler, then
                    // published as an Error on the main thread.
                    val messageError = exceptionToMessageMapper.toErrorMessage(err)
                    crashlytic.handle(err)
                    songsState.value = AsyncViewState.Error(err, messageError)
                }
            }
        }
    }
}
