/*
 * Validates login input and requests a password-reset code, publishing each outcome as a one-shot
 * state event. Each public method launches a coroutine in viewModelScope, checks its input, posts
 * Loading, calls a use case and then posts a success or failure state. Both flows rethrow
 * CancellationException, so cancellation when the ViewModel is cleared is never turned into an
 * error state. Failures outside the recognised types are reported to the crash handler and turned
 * into a message by the error mapper.
 */
package com.privonix.guitarchord.feature.account.host.login

import account.domain.CheckEmailUseCase
import account.domain.LoginUseCase
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import errors.ErrorMessageMapper
import app.event.SingleLiveEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.errors.CacheException
import network.errors.DecodeException
import network.errors.SecurityException

class LoginViewModel(
    private val crashlytic: ExceptionHandler,
    private val networkExceptionToMessageMapper: ErrorMessageMapper,
    private val loginWithEmail: LoginUseCase,
    private val requestOtpForPasswordReset: CheckEmailUseCase
) : ViewModel() {

    /**
     * Written only through postValue, so results can be set from the launched coroutine.
     */
    val loginState = SingleLiveEvent<LoginState>()
    val passwordResetState = SingleLiveEvent<PasswordResetState>()

    fun login(email: String?, password: String?) {
        viewModelScope.launch {
            // The check order decides which state wins: the email format is checked before the
            // password, so email "abc" with an empty password posts InvalidEmail, not
            // EmptyPassword.
            if (email.isNullOrEmpty() && password.isNullOrEmpty()) {
                loginState.postValue(LoginState.EmptyFields)
                return@launch
            }
            if (email.isNullOrEmpty()) {
                loginState.postValue(LoginState.EmptyEmail)
                return@launch
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                loginState.postValue(LoginState.InvalidEmail)
                return@launch
            }
            if (password.isNullOrEmpty()) {
                loginState.postValue(LoginState.EmptyPassword)
                return@launch
            }
            // Loading is posted only after every input check has passed, so validation failures
            // never show a loading state.
            loginState.postValue(LoginState.Loading)
            try {
                loginWithEmail.execute(LoginUseCase.Params(email, password))
                loginState.postValue(LoginState.Success)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // The three recognised exception types map straight to fixed states and skip crash
                // reporting.
                when (e) {
                    is DecodeException -> loginState.postValue(LoginState.NoInternet)
                    is CacheException -> loginState.postValue(LoginState.InvalidCredentials)
                    is SecurityException -> loginState.postValue(LoginState.ServerError)
                    else -> {
                        // Only unrecognised failures reach the crash handler.
                        crashlytic.handle(e)
                        loginState.postValue(LoginState.Error(networkExceptionToMessageMapper.toErrorMessage(e)))
                    }
                }
            }
        }
    }

    fun requestOtpForPasswordReset(email: String) {
        viewModelScope.launch {
            // Loading is posted before validation here, so an invalid email yields Loading
            // followed by InvalidEmail.
            passwordResetState.postValue(PasswordResetState.Loading)
            try {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    passwordResetState.postValue(PasswordResetState.InvalidEmail)
                    return@launch
                }
                requestOtpForPasswordReset.execute(email)
                passwordResetState.postValue(PasswordResetState.Success(email))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                crashlytic.handle(e)
                passwordResetState.postValue(PasswordResetState.Error(networkExceptionToMessageMapper.toErrorMessage(e)))
            }
        }
    }

    /**
     * Every case is a singleton object except Error, which carries the mapped message text.
     */
    sealed class LoginState {
        object Success : LoginState()
        object Loading : LoginState()
        object EmptyEmail : LoginState()
        object EmptyPassword : LoginState()
        object EmptyFields : LoginState()
        object InvalidEmail : LoginState()
        object InvalidCredentials : LoginState()
        object ServerError : LoginState()
        object NoInternet : LoginState()
        data class Error(val errorMessage: String) : LoginState()
    }

    sealed class PasswordResetState {
        object InvalidEmail : PasswordResetState()
        object Loading : PasswordResetState()

        /**
         * Carries the address the code was requested for, so observers can pass it to the next
         * step.
         */
        data class Success(val emailAddress: String) : PasswordResetState()
        data class Error(val errorMessage: String) : PasswordResetState()
    }
}
