/*
 * Runs the account view models against a StubServer, with a real AccountRepositoryImpl and
 * AccountManager underneath. Use cases run on an unconfined dispatcher, so each call runs inline.
 * Each test first signs Ann up through the sign-up view model, reading the mailed code back from
 * the server. It then drives one screen's view model and reads its LiveData after idling the main
 * looper. The fields are rebuilt for every test, so each test gets its own server and token store,
 * and the server is closed after each.
 */
package com.privonix.guitarchord.feature.account

import account.data.AccountRepositoryImpl
import account.domain.ChangePasswordUseCase
import account.domain.CheckEmailUseCase
import account.domain.GetFavouritesUseCase
import account.domain.LoginUseCase
import account.domain.RefreshSessionUseCase
import account.domain.ResetPasswordUseCase
import account.domain.ResetPasswordWithOtpUseCase
import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.AccountManager
import app.cache.user.UserCache
import app.chords.BaseChord
import app.crash.CrashlyticsExceptionHandler
import app.network.api.AccountApi
import app.network.api.LocalDatabase
import app.usecase2.DispatcherProvider
import com.privonix.guitarchord.feature.account.AccountDetailViewModel.AccountDetailViewCommand
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel.ChangePasswordViewCommand
import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordViewModel
import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordViewModel.ForgotPasswordViewCommand
import com.privonix.guitarchord.feature.account.host.forgotpassword.ResetPasswordCoroutine
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel
import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel
import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel.SignUpViewCommand
import com.privonix.guitarchord.feature.account.host.signup.requestOtp
import com.privonix.guitarchord.feature.account.host.signup.signUp
import errors.ErrorMessageMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/** The account screens' view models against the replacement server: sign-up, account view, password change/reset, deletion. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    /**
     * The same token store is handed to the API client and to the repository.
     */
    private val tokens = MemoryTokenStore()
    /**
     * Unconfined starts use-case work on the calling thread instead of a separate dispatcher
     * thread.
     */
    private val d = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
    private val accounts = AccountManager(
        AccountRepositoryImpl(server.api(AccountApi::class.java, tokens), tokens, server.api(LocalDatabase::class.java)),
        UserCache(context), fake("getRecentSongs" to { arrayListOf<BaseChord>() }),
    )
    private val handler = CrashlyticsExceptionHandler()
    private val mapper = ErrorMessageMapper(context)
    /**
     * Used by the tests that load the user or delete the account.
     */
    private val detail = AccountDetailViewModel(handler, mapper, GetFavouritesUseCase(accounts, d), RefreshSessionUseCase(accounts, d), ResetPasswordUseCase(accounts, d))

    @After fun stop() = server.close()

    /**
     * Runs every task queued on the main looper, then reads the current value, which is null if
     * none was set.
     */
    private fun <T> LiveData<T>.now(): T? = shadowOf(Looper.getMainLooper()).idle().let { value }

    /**
     * Requests a code, checks the request succeeded, then signs up with the code the server
     * generated. The model is returned with AccountCreated as its last command, which the first
     * test checks.
     */
    private fun signUp(): SignUpViewModel = SignUpViewModel(handler, mapper, SendOtpUseCase(accounts, d), SignUpUseCase(accounts, d)).apply {
        runBlocking { requestOtp(EMAIL, "Ann", "secret1", "secret1") }
        assertEquals(SignUpViewCommand.SuccessOtpRequest(EMAIL), commands.now())
        runBlocking { signUp(EMAIL, "Ann", "secret1", server.otp(EMAIL)) }
    }

    @Test
    fun `sign-up with the mailed code creates the account the account screen shows`() {
        val vm = signUp()
        assertEquals(SignUpViewCommand.AccountCreated, vm.commands.now())
        detail.loadUser()
        assertEquals("Ann" to EMAIL, detail.userInfo.now()!!.let { it.userName to it.userEmail })
        runBlocking { vm.requestOtp(EMAIL, "Ann", "secret1", "secret1") }
        // A second code request for the same address is refused as already registered.
        assertEquals(SignUpViewCommand.EmailAlreadyRegistered, vm.commands.now())
    }

    @Test
    fun `change password refuses a wrong old password and takes the right one`() {
        signUp()
        val vm = ChangePasswordViewModel(handler, mapper, ChangePasswordUseCase(accounts, d))
        // An empty old password, a wrong one and the right one each give their own command, in
        // that order.
        vm.changePassword("", "secret2")
        assertEquals(ChangePasswordViewCommand.EmptyOldPasswordState, vm.commands.now())
        vm.changePassword("wrong", "secret2")
        assertEquals(ChangePasswordViewCommand.InvalidOldPasswordState, vm.commands.now())
        vm.changePassword("secret1", "secret2")
        assertEquals(ChangePasswordViewCommand.PasswordChangedState, vm.commands.now())
    }

    @Test
    fun `forgot password resets it with the mailed code`() {
        signUp()
        val login = LoginViewModel(handler, mapper, LoginUseCase(accounts, d), CheckEmailUseCase(accounts, d))
        // The reset code is requested from the login screen's view model.
        login.requestOtpForPasswordReset(EMAIL)
        assertEquals(LoginViewModel.PasswordResetState.Success(EMAIL), login.passwordResetState.now())
        val vm = ForgotPasswordViewModel(handler, mapper, ResetPasswordWithOtpUseCase(accounts, d))
        // ResetPasswordCoroutine is built with the email, the view model, a code and the new
        // password, then invoked as a function inside runBlocking.
        runBlocking { ResetPasswordCoroutine(EMAIL, vm, "wrong", "secret2")() }
        assertEquals(ForgotPasswordViewCommand.InvalidCode, vm.viewCommands.now())
        // The code is read only now, after the reset request.
        runBlocking { ResetPasswordCoroutine(EMAIL, vm, server.otp(EMAIL), "secret2")() }
        assertEquals(ForgotPasswordViewCommand.ResetSuccess, vm.viewCommands.now())
        // The new password must log in after the reset.
        login.login(EMAIL, "secret2")
        assertEquals(LoginViewModel.LoginState.Success, login.loginState.now())
    }

    @Test
    fun `delete account asks for the right password and signs out`() {
        signUp()
        // A wrong password is expected to give SessionExpiredState, and the right one SuccessState
        // with no user info left.
        detail.deleteAccount("wrong")
        assertEquals(AccountDetailViewCommand.SessionExpiredState, detail.deleteAccountCommands.now())
        detail.deleteAccount("secret1")
        assertEquals(AccountDetailViewCommand.SuccessState, detail.deleteAccountCommands.now())
        assertEquals(null, detail.userInfo.now())
    }

    /**
     * One address serves both as input and for reading codes back from the server.
     */
    private companion object { const val EMAIL = "ann@example.com" }
}
