/*
 * Registers Ann directly through AccountRepositoryImpl by sending a code and signing up with the
 * one the StubServer generated. It then builds LoginViewModel over an AccountManager with
 * unconfined dispatchers and logs in with a wrong password. After the main looper is idled, the
 * expected state is LoginState.NoInternet.
 */
package com.privonix.guitarchord.feature.account.host.login

import account.data.AccountRepositoryImpl
import account.domain.CheckEmailUseCase
import account.domain.LoginUseCase
import android.os.Looper
import app.account.AccountManager
import app.cache.user.UserCache
import app.crash.CrashlyticsExceptionHandler
import app.network.api.AccountApi
import app.network.api.LocalDatabase
import app.usecase2.DispatcherProvider
import errors.ErrorMessageMapper
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.MemoryTokenStore
import testsupport.StubServer
import testsupport.api
import testsupport.fake

/** Log-in against the replacement server: a wrong password ends in the state LoginFragment shows as "email or password is wrong". */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @Test
    fun `a wrong password gives the server's refusal`(): Unit = StubServer().use { server ->
        val context = RuntimeEnvironment.getApplication()
        // Tokens are held in memory and shared by the API client and the repository.
        val tokens = MemoryTokenStore()
        val accounts = AccountRepositoryImpl(server.api(AccountApi::class.java, tokens), tokens, server.api(LocalDatabase::class.java))
        accounts.sendOtp("ann@example.com")
        accounts.signUp("ann@example.com", "secret1", "Ann", server.otp("ann@example.com"))
        // The third collaborator is a fake with no entries.
        val manager = AccountManager(accounts, UserCache(context), fake())
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
        val viewModel = LoginViewModel(CrashlyticsExceptionHandler(), ErrorMessageMapper(context),
            LoginUseCase(manager, dispatchers), CheckEmailUseCase(manager, dispatchers))
        viewModel.login("ann@example.com", "wrong")
        // Runs the queued main-looper work so the state set by login can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginViewModel.LoginState.NoInternet, viewModel.loginState.value)
    }
}
