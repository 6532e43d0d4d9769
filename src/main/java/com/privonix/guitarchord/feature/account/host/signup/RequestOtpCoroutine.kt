/*
 * Checks sign-up form input and, when every check passes, requests a one-time code for the email,
 * reporting each outcome by posting a SignUpViewCommand to the view model's commands. A failed
 * check posts one command for the first field that fails; otherwise NavigateBack is posted, then
 * SuccessOtpRequest carrying the email, or an error command.
 */
package com.privonix.guitarchord.feature.account.host.signup

import android.util.Patterns
import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel.SignUpViewCommand
import kotlin.coroutines.cancellation.CancellationException
import network.errors.AuthException

suspend fun SignUpViewModel.requestOtp(
    email: String?,
    name: String?,
    password: String?,
    confirmPassword: String?
) {
    // The when below repeats these checks in the same order, so only the first failure is posted;
    // with an empty name and mismatched passwords, only EmptyName is sent.
    if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || name.isNullOrEmpty() ||
        password.isNullOrEmpty() || confirmPassword.isNullOrEmpty() || password != confirmPassword
    ) {
        when {
            email.isNullOrEmpty() -> commands.postValue(SignUpViewCommand.EmptyEmail)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> commands.postValue(SignUpViewCommand.InvalidEmail)
            name.isNullOrEmpty() -> commands.postValue(SignUpViewCommand.EmptyName)
            password.isNullOrEmpty() -> commands.postValue(SignUpViewCommand.EmptyPassword)
            confirmPassword.isNullOrEmpty() -> commands.postValue(SignUpViewCommand.EmptyConfirmPassword)
            password != confirmPassword -> commands.postValue(SignUpViewCommand.PasswordMismatch)
        }
    } else {
        // Posted before the request, so it is sent even when the request later fails.
        commands.postValue(SignUpViewCommand.NavigateBack)
        try {
            // email is smart-cast to non-null here because the isNullOrEmpty check above passed.
            requestOtpForSignUp.execute(email)
            commands.postValue(SignUpViewCommand.SuccessOtpRequest(email))
        } catch (error: Throwable) {
            // Cancellation is rethrown; AuthException is read as the email being taken and is not
            // logged; any other error is logged and mapped.
            when (error) {
                is CancellationException -> throw error
                is AuthException -> commands.postValue(SignUpViewCommand.EmailAlreadyRegistered)
                else -> {
                    crashlytic.handle(error)
                    commands.postValue(SignUpViewCommand.Error(networkExceptionToMessageMapper.toErrorMessage(error)))
                }
            }
        }
    }
}
