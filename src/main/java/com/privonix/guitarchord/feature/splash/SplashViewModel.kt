package com.privonix.guitarchord.feature.splash

import account.domain.ClearCacheUseCase
import account.domain.FetchUserUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.ip.TaskState
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.ErrorMessageMapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.errors.NotFoundException
import network.errors.OfflineException
import network.errors.RateLimitException
import network.errors.TimeoutException
import network.errors.ValidationException
import searchdata.ObserveCounterUseCase

/**
 * Drives the splash load: log in with the stored token, then fetch the base chords with progress,
 * reporting each step through uiState.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    private val crashlytic: ExceptionHandler,
    private val networkExceptionToMessageMapper: ErrorMessageMapper,
    private val fetchingBaseChordWithProgress: ObserveCounterUseCase,
    private val loginWithToken: FetchUserUseCase,
    private val clearAuthTokenAndUserData: ClearCacheUseCase,
) : ViewModel() {

    /**
     * Everything the splash screen reacts to, from loading through progress to the various failure
     * screens.
     */
    sealed class UiState {
        object LoadingState : UiState()
        object FinishedState : UiState()
        data class Progress(val progressCount: Float) : UiState()
        data class Success(val songCount: Int) : UiState()
        object NoInternetState : UiState()
        data class GenericError(val errorMessage: String) : UiState()

        object UnauthorizedState : UiState()
        object ServerUnavailableState : UiState()
        data class AuthFail(val updateMessage: String) : UiState()
    }

    /**
     * Every state change is written with postValue from the coroutine.
     */
    val uiState = SingleLiveEvent<UiState>()

    /**
     * Each call launches a new coroutine, so a retry while one is still running starts a second
     * load in parallel.
     */
    fun fetchBaseSongChord() {
        viewModelScope.launch {
            uiState.postValue(UiState.LoadingState)
            try {
                // Only a NotFoundException from login is absorbed here; any other login failure
                // goes to the outer catch and skips the chord fetch.
                try {
                    loginWithToken.execute(Unit)
                } catch (e: NotFoundException) {
                    // A rejected token drops the stored session before the chords are fetched.
                    clearAuthTokenAndUserData.execute(Unit)
                    uiState.postValue(UiState.FinishedState)
                }
                // Reached after a successful login or after the session was cleared, so chords
                // load either way.
                fetchingBaseChordWithProgress.run(Unit)
                    .collect { state ->
                        when (state) {
                            is TaskState.Progressing -> {
                                // One Progress state is posted for every Progressing emission.
                                uiState.postValue(UiState.Progress(progressCount = state.progress))
                            }
                            is TaskState.Completed -> uiState.postValue(
                                UiState.Success(
                                    songCount = state.value.toInt()
                                )
                            )
                            is TaskState.Error -> {
                                // Errors emitted by the flow get the same mapping as exceptions
                                // thrown into the outer catch, so keep both tables in step.
                                when (state.error) {
                                    is RateLimitException -> {
                                        uiState.postValue(UiState.ServerUnavailableState)
                                    }
                                    is TimeoutException -> {
                                        uiState.postValue(
                                            UiState.AuthFail(
                                                networkExceptionToMessageMapper.toErrorMessage(
                                                    state.error
                                                )
                                            )
                                        )
                                    }
                                    is ValidationException -> {
                                        uiState.postValue(UiState.NoInternetState)
                                    }
                                    is OfflineException -> {
                                        uiState.postValue(UiState.UnauthorizedState)
                                    }
                                    else -> {
                                        // Only errors outside the listed types reach crash
                                        // reporting; the listed types are shown without a report.
                                        crashlytic.handle(state.error)
                                        uiState.postValue(
                                            UiState.GenericError(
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
                when (t) {
                    is RateLimitException -> {
                        uiState.postValue(UiState.ServerUnavailableState)
                    }
                    is TimeoutException -> {
                        uiState.postValue(
                            UiState.AuthFail(
                                networkExceptionToMessageMapper.toErrorMessage(
                                    t
                                )
                            )
                        )
                    }
                    is ValidationException -> {
                        uiState.postValue(UiState.NoInternetState)
                    }
                    is OfflineException -> {
                        uiState.postValue(UiState.UnauthorizedState)
                    }
                    else -> {
                        // Unlisted throwables are reported before a generic message is shown.
                        crashlytic.handle(t)
                        uiState.postValue(
                            UiState.GenericError(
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
