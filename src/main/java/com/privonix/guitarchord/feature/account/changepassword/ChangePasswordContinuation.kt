/*
 * Checks both passwords, then runs the change-password use case and reports each outcome through
 * the view model's commands as a view command. An empty field posts one state and returns before
 * loading is shown. Otherwise loading is posted first, followed by either the changed state or a
 * failure state.
 */
package com.privonix.guitarchord.feature.account.changepassword

import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand
import account.domain.ChangePasswordUseCase
import network.errors.ServerException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ChangePasswordViewModel.runChangePassword(
    currentPassword: String?,
    newPassword: String?
) {
    if (currentPassword.isNullOrEmpty() || newPassword.isNullOrEmpty()) {
        when {
            // When both fields are empty, only the old-password state is posted, because the first
            // matching branch wins.
            currentPassword.isNullOrEmpty() -> commands.postValue(ChangePasswordViewCommand.EmptyOldPasswordState)
            newPassword.isNullOrEmpty() -> commands.postValue(ChangePasswordViewCommand.EmptyNewPasswordState)
        }
        return
    }

    // Posted before the suspending call so the view can show progress while the use case runs.
    commands.postValue(ChangePasswordViewCommand.LoadingState)

    try {
        changePassword.execute(
            ChangePasswordUseCase.Params(
                currentPassword,
                newPassword
            )
        )
        // Reached only if execute returns without throwing.
        commands.postValue(ChangePasswordViewCommand.PasswordChangedState)
    } catch (throwable: Throwable) {
        // Any ServerException becomes the invalid-old-password state and is not reported. Every
        // other throwable except cancellation is sent to crashlytics and shown as a mapped message.
        when (throwable) {
            is CancellationException -> throw throwable
            is ServerException -> commands.postValue(ChangePasswordViewCommand.InvalidOldPasswordState)
            else -> {
                crashlytic.handle(throwable)
                commands.postValue(ChangePasswordViewCommand.Error(networkExceptionToMessageMapper.toErrorMessage(throwable)))
            }
        }
    }
}
