/*
 * Creates an account through signUpWithEmail without validating its input, posting NavigateBack
 * first and then AccountCreated or an error command; errors are handled as in requestOtp, with
 * cancellation rethrown, AuthException shown as EmailAlreadyRegistered and anything else logged
 * and mapped to a message.
 */
package com.privonix.guitarchord.feature.account.host.signup

import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel.SignUpViewCommand
import account.domain.SignUpUseCase
import network.errors.AuthException
import kotlin.coroutines.cancellation.CancellationException

suspend fun SignUpViewModel.signUp(
    email: String,
    name: String,
    password: String,
    confirmPassword: String
) {
    commands.postValue(SignUpViewCommand.NavigateBack)
    try {
        // Params takes email, password, name, confirmPassword, an order that differs from this
        // function's parameters.
        signUpWithEmail.execute(
            SignUpUseCase.Params(
                email,
                password,
                name,
                confirmPassword,
            )
        )
        commands.postValue(SignUpViewCommand.AccountCreated)
    } catch (error: Throwable) {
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
