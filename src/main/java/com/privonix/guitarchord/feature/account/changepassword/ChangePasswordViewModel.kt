/*
 * Holds the change-password state: changePassword launches runChangePassword in viewModelScope,
 * and results are published as ChangePasswordViewCommand values on commands for
 * ChangePasswordFragment to render.
 */
package com.privonix.guitarchord.feature.account.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import account.domain.ChangePasswordUseCase
import errors.ErrorMessageMapper
import app.event.SingleLiveEvent
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    val crashlytic: ExceptionHandler,
    val networkExceptionToMessageMapper: ErrorMessageMapper,
    val changePassword: ChangePasswordUseCase
) : ViewModel() {

    val commands = SingleLiveEvent<ChangePasswordViewCommand>()

    /**
     * Launching in viewModelScope cancels the work when the ViewModel is cleared. Either password
     * may be null.
     */
    fun changePassword(oldPassword: String?, newPassword: String?) { viewModelScope.launch { runChangePassword(oldPassword, newPassword) } }

    /**
     * Each subclass maps to one branch in ChangePasswordFragment.observeChangePassword; only Error
     * carries data, which is a mapped message.
     */
    sealed class ChangePasswordViewCommand {
        object EmptyOldPasswordState : ChangePasswordViewCommand()
        object EmptyNewPasswordState : ChangePasswordViewCommand()
        object LoadingState : ChangePasswordViewCommand()
        object PasswordChangedState : ChangePasswordViewCommand()
        object InvalidOldPasswordState : ChangePasswordViewCommand()
        data class Error(val errorMessage: String) : ChangePasswordViewCommand()
    }
}
