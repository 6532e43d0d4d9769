/*
 * Runs account deletion for AccountDetailViewModel and reports each stage on
 * deleteAccountCommands. A null or empty password stops early; otherwise LoadingState is posted
 * before the use case runs, followed by SuccessState or a failure command.
 */
package com.privonix.guitarchord.feature.account

import com.privonix.guitarchord.feature.account.AccountDetailViewModel.AccountDetailViewCommand
import account.domain.ResetPasswordUseCase
import network.errors.CacheException
import kotlin.coroutines.cancellation.CancellationException

suspend fun AccountDetailViewModel.deleteAccountCoroutine(password: String?) {
    if (password == null || password.isEmpty()) {
        deleteAccountCommands.postValue(AccountDetailViewCommand.EmptyPasswordState)
        return
    }
    deleteAccountCommands.postValue(AccountDetailViewCommand.LoadingState)
    try {
        deleteAccount.execute(
            ResetPasswordUseCase.Params(password)
        )
        // loadUser launches its own coroutine, so SuccessState is posted before the refreshed user
        // arrives.
        loadUser()
        deleteAccountCommands.postValue(AccountDetailViewCommand.SuccessState)
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the scope can cancel. CacheException is reported as
        // SessionExpiredState, and anything else is passed to crashlytic and mapped to a message.
        when (throwable) {
            is CancellationException -> throw throwable
            is CacheException -> deleteAccountCommands.postValue(AccountDetailViewCommand.SessionExpiredState)
            else -> {
                crashlytic.handle(throwable)
                deleteAccountCommands.postValue(
                    AccountDetailViewCommand.Error(
                        networkExceptionToMessageMapper.toErrorMessage(throwable)
                    )
                )
            }
        }
    }
}
