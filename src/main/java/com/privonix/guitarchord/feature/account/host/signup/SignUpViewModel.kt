/*
 * Holds the sign-up screen's injected collaborators and the command event that SignUpFragment
 * observes. Each outcome is sent as a SignUpViewCommand through commands, and the fragment maps
 * each variant to UI feedback.
 */
package com.privonix.guitarchord.feature.account.host.signup

import androidx.lifecycle.ViewModel
import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import errors.ErrorMessageMapper

class SignUpViewModel(
    val crashlytic: ExceptionHandler,
    val networkExceptionToMessageMapper: ErrorMessageMapper,
    val requestOtpForSignUp: SendOtpUseCase,
    val signUpWithEmail: SignUpUseCase
) : ViewModel() {

    val commands: SingleLiveEvent<SignUpViewCommand> = SingleLiveEvent()

    /**
     * Stateless outcomes are singleton objects; Error and SuccessOtpRequest are data classes
     * because they carry a payload.
     */
    sealed class SignUpViewCommand {

        object EmptyEmail : SignUpViewCommand()

        object InvalidEmail : SignUpViewCommand()

        object EmptyName : SignUpViewCommand()

        object EmptyPassword : SignUpViewCommand()

        object EmptyConfirmPassword : SignUpViewCommand()

        object PasswordMismatch : SignUpViewCommand()

        // The fragment shows errorMessage as a toast without changing it.
        data class Error(val errorMessage: String) : SignUpViewCommand()

        object NavigateBack : SignUpViewCommand()

        // The fragment puts email into the verification dialog's description.
        data class SuccessOtpRequest(val email: String) : SignUpViewCommand()

        object EmailAlreadyRegistered : SignUpViewCommand()

        object AccountCreated : SignUpViewCommand()

    }

}
