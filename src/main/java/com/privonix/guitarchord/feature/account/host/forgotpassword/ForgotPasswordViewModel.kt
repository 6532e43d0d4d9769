/*
 * Holds the dependencies for resetting a password with a one-time code and exposes a single-event
 * stream of view commands for the forgot-password fragment to observe. The sealed command set
 * covers loading, an empty field, an invalid code, success and an error that carries a message.
 */
package com.privonix.guitarchord.feature.account.host.forgotpassword

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import account.domain.ResetPasswordWithOtpUseCase
import errors.ErrorMessageMapper
import app.event.SingleLiveEvent

class ForgotPasswordViewModel(
    val crashlytic: ExceptionHandler,
    val networkExceptionToMessageMapper: ErrorMessageMapper,
    val resetPassword: ResetPasswordWithOtpUseCase
) : ViewModel() {

    val viewCommands: SingleLiveEvent<ForgotPasswordViewCommand> = SingleLiveEvent()

    sealed class ForgotPasswordViewCommand {
        object InvalidCode : ForgotPasswordViewCommand()
        object ShowLoading : ForgotPasswordViewCommand()
        object EmptyFieldError : ForgotPasswordViewCommand()
        object ResetSuccess : ForgotPasswordViewCommand()
        // The only command that carries data: the text the fragment shows in a toast.
        data class Error(val errorMessage: String) : ForgotPasswordViewCommand()
    }
}
