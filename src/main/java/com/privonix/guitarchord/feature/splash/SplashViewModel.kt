/*
 * Drives the splash startup sequence: a token login, then a base chord download whose progress is
 * reported as it goes. fetchBaseSongChord runs both steps in viewModelScope and turns every
 * outcome into a SplashViewCommand posted to uiState. Failures arrive in two ways: as
 * TaskState.Error items inside the flow, or as exceptions thrown by the login or the collection.
 * Both paths map the same exception types to the same commands. Calling fetchBaseSongChord again,
 * as the retry wrappers do, launches a new coroutine rather than resuming the earlier one.
 */
package com.privonix.guitarchord.feature.splash

import account.domain.ClearCacheUseCase
import account.domain.FetchUserUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.ip.TaskState
import errors.ErrorMessageMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.errors.NotFoundException
import network.errors.OfflineException
import network.errors.RateLimitException
import network.errors.TimeoutException
import network.errors.ValidationException
import searchdata.ObserveCounterUseCase

class SplashViewModel(
    private val crashlytic: ExceptionHandler,
    private val networkExceptionToMessageMapper: ErrorMessageMapper,
    private val fetchingBaseChordWithProgress: ObserveCounterUseCase,
    private val loginWithToken: FetchUserUseCase,
    private val clearAuthTokenAndUserData: ClearCacheUseCase,
) : ViewModel() {

    /**
     * Commands for the screen: object cases carry no data, while the data classes carry a progress
     * value, a song count or a message text.
     */
    sealed class SplashViewCommand {
        object LoadingState : SplashViewCommand()
        object FinishedState : SplashViewCommand()
        data class ProgressState(val progressCount: Float) : SplashViewCommand()
        data class SuccessState(val songCount: Int) : SplashViewCommand()
        object NoInternetState : SplashViewCommand()
        data class GenericErrorState(val errorMessage: String) : SplashViewCommand()

        object UnauthorizedState : SplashViewCommand()
        object ServerUnavailableState : SplashViewCommand()
        data class AuthFailState(val updateMessage: String) : SplashViewCommand()
    }

    var isFirstStartup = true

    /**
     * Every branch of fetchBaseSongChord reports through postValue on this event, starting with
     * LoadingState.
     */
    val uiState = SingleLiveEvent<SplashViewCommand>()

    /**
     * Each call launches an independent coroutine in viewModelScope, which is cancelled when the
     * view model is cleared. Calls are not serialized, so overlapping runs all post to the same
     * uiState.
     */
    fun fetchBaseSongChord() {
        viewModelScope.launch {
            uiState.postValue(SplashViewCommand.LoadingState)
            try {
                // Only NotFoundException is caught here; any other login failure escapes to the
                // outer catch, and the chord fetch never starts.
                try {
                    loginWithToken.execute(Unit)
                } catch (e: NotFoundException) {
                    // A rejected token drops the stored session before the chords are fetched.
                    clearAuthTokenAndUserData.execute(Unit)
                    // After FinishedState, execution still falls through to the chord fetch below,
                    // so more commands follow it.
                    uiState.postValue(SplashViewCommand.FinishedState)
                }
                // collect suspends this coroutine until the flow completes, and each emitted
                // TaskState becomes one command in emission order. A Completed item with a null
                // value yields SuccessState(songCount = 0). An exception thrown by the flow lands
                // in the outer catch.
                fetchingBaseChordWithProgress.run(Unit)
                    .collect { state ->
                        when (state) {
                            is TaskState.Progressing -> {
                                // The progress value is forwarded as is, with no scaling or
                                // clamping.
                                uiState.postValue(SplashViewCommand.ProgressState(progressCount = state.progress))
                            }
                            is TaskState.Completed -> uiState.postValue(
                                SplashViewCommand.SuccessState(
                                    songCount = state.value ?: 0
                                )
                            )
                            is TaskState.Error -> {
                                // Errors delivered as values are mapped exactly like thrown ones
                                // in the outer catch. Only the fall-through branch reports to the
                                // crash handler before showing the mapped message.
                                when (state.error) {
                                    is RateLimitException -> {
                                        uiState.postValue(SplashViewCommand.ServerUnavailableState)
                                    }
                                    is TimeoutException -> {
                                        uiState.postValue(
                                            SplashViewCommand.AuthFailState(
                                                networkExceptionToMessageMapper.toErrorMessage(
                                                    state.error
                                                )
                                            )
                                        )
                                    }
                                    is ValidationException -> {
                                        uiState.postValue(SplashViewCommand.NoInternetState)
                                    }
                                    is OfflineException -> {
                                        uiState.postValue(SplashViewCommand.UnauthorizedState)
                                    }
                                    else -> {
                                        crashlytic.handle(state.error)
                                        uiState.postValue(
                                            SplashViewCommand.GenericErrorState(
                                                networkExceptionToMessageMapper.toErrorMessage(
                                                    state.error
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
            } catch (t: Throwable) {
                // CancellationException is rethrown first because catching Throwable would
                // otherwise swallow coroutine cancellation. Without it, clearing the view model
                // would post GenericErrorState and send a crash report.
                when (t) {
                    is CancellationException -> throw t
                    is RateLimitException -> {
                        uiState.postValue(SplashViewCommand.ServerUnavailableState)
                    }
                    is TimeoutException -> {
                        uiState.postValue(
                            SplashViewCommand.AuthFailState(
                                networkExceptionToMessageMapper.toErrorMessage(
                                    t
                                )
                            )
                        )
                    }
                    is ValidationException -> {
                        uiState.postValue(SplashViewCommand.NoInternetState)
                    }
                    is OfflineException -> {
                        uiState.postValue(SplashViewCommand.UnauthorizedState)
                    }
                    else -> {
                        // Only unrecognized throwables reach the crash handler; the four specific
                        // network types are shown to the user without being reported.
                        crashlytic.handle(t)
                        uiState.postValue(
                            SplashViewCommand.GenericErrorState(
                                networkExceptionToMessageMapper.toErrorMessage(
                                    t
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
