/*
 * Runs one password reset for the forgot-password flow. It checks the email, posts ShowLoading,
 * calls the view model's resetPassword use case with the email, OTP code and new password, and
 * reports the result as a ForgotPasswordViewCommand on viewCommands. All shared state lives in the
 * view model; each instance only holds the inputs for one attempt.
 */
package com.privonix.guitarchord.feature.account.host.forgotpassword

import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordViewModel.ForgotPasswordViewCommand
import account.domain.ResetPasswordWithOtpUseCase
import network.errors.ParseException
import kotlinx.coroutines.CancellationException

class ResetPasswordCoroutine(
    private val email: String?,
    private val viewModel: ForgotPasswordViewModel,
    private val otpCode: String,
    private val newPassword: String
) {
    suspend operator fun invoke() {
        // A null or blank email stops here, so the use case is never called.
        if (email.isNullOrEmpty()) {
            viewModel.viewCommands.postValue(ForgotPasswordViewCommand.EmptyFieldError)
            return
        }
        viewModel.viewCommands.postValue(ForgotPasswordViewCommand.ShowLoading)
        try {
            viewModel.resetPassword.execute(
                ResetPasswordWithOtpUseCase.Params(email, otpCode, newPassword)
            )
            viewModel.viewCommands.postValue(ForgotPasswordViewCommand.ResetSuccess)
        } catch (e: Throwable) {
            // Rethrown so that coroutine cancellation propagates instead of being shown as an
            // error.
            if (e is CancellationException) throw e
            // A ParseException means the OTP code was rejected; other failures are logged and
            // shown as a mapped message.
            if (e is ParseException) {
                viewModel.viewCommands.postValue(ForgotPasswordViewCommand.InvalidCode)
            } else {
                viewModel.crashlytic.handle(e)
                viewModel.viewCommands.postValue(
                    ForgotPasswordViewCommand.Error(viewModel.networkExceptionToMessageMapper.toErrorMessage(e))
                )
            }
        }
    }
}
