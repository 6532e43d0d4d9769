/*
 * Backs the account detail screen: loadUser fetches the user through getUser and posts a
 * UserAccountDetailViewItem, or null, to userInfo. deleteAccount and logout launch coroutines in
 * viewModelScope that hand the work to extension functions taking this ViewModel as receiver.
 * Those extensions reach back into the public use-case, mapper and crashlytic fields, and deletion
 * outcomes are published as AccountDetailViewCommand values on deleteAccountCommands.
 */
package com.privonix.guitarchord.feature.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExceptionHandler
import account.domain.GetFavouritesUseCase
import account.domain.RefreshSessionUseCase
import account.domain.ResetPasswordUseCase
import errors.ErrorMessageMapper
import app.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.result.ResultLiveData
import account.ui.UserAccountDetailViewItem
import account.ui.logoutCoroutine

class AccountDetailViewModel(
    val crashlytic: ExceptionHandler,
    val networkExceptionToMessageMapper: ErrorMessageMapper,
    private val getUser: GetFavouritesUseCase,
    val logout: RefreshSessionUseCase,
    val deleteAccount: ResetPasswordUseCase
) : ViewModel() {

    val userInfo = SingleLiveEvent<UserAccountDetailViewItem?>()
    val logoutEvent = ResultLiveData<Unit>()
    val deleteAccountCommands = SingleLiveEvent<AccountDetailViewCommand>()

    fun loadUser() {
        viewModelScope.launch {
            // A null user posts null so observers can clear the view; the elvis branch runs only
            // then, because postValue returns Unit. premiumExpiredDate is the first permit's
            // expireDate, and is null when permitList is null or empty.
            getUser.execute(Unit)?.let { user ->
                val newUser = UserAccountDetailViewItem(
                    userId = user.id,
                    userName = user.name,
                    userEmail = user.email,
                    premiumExpiredDate = user.permitList.let { permits ->
                        if (!permits.isNullOrEmpty()) permits.first().expireDate else null
                    }
                )
                userInfo.postValue(newUser)
            } ?: userInfo.postValue(null)
        }
    }

    /**
     * A null or empty password is rejected inside deleteAccountCoroutine before the use case is
     * called.
     */
    fun deleteAccount(password: String?) { viewModelScope.launch { deleteAccountCoroutine(password) } }

    fun logout() { viewModelScope.launch { logoutCoroutine(this@AccountDetailViewModel) } }

    sealed class AccountDetailViewCommand {
        object LoadingState : AccountDetailViewCommand()
        object EmptyPasswordState : AccountDetailViewCommand()
        object SuccessState : AccountDetailViewCommand()
        object SessionExpiredState : AccountDetailViewCommand()
        data class Error(val errorMessage: String) : AccountDetailViewCommand()
    }

}
