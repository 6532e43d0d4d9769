/*
 * Drives the real screens through Robolectric. App.start launches the host against a StubServer.
 * openLogin goes through home's Account tab to an AccountHostActivity built from the intent that
 * the tap starts. The tests then type, tap and read toasts and dialogs there. Each helper waits
 * through Screens.waitFor with a lambda that gives null until the view or text is ready.
 * Activities built here are kept in opened and torn down before the app stops.
 */
package com.privonix.guitarchord.feature.account.host

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.network.api.AccountApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.data.network.api.account.request.SignUpWithEmailRequest
import com.privonix.guitarchord.feature.host.HostActivity
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import testsupport.api

/** Sign-up and password reset from the login screen, reached from home's Account tab, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class SignUpAndResetScreensTest {

    /**
     * Holds every activity built with Robolectric here, so tearDown can end its lifecycle.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Pause, stop and destroy run in lifecycle order before App.stop.
        opened.forEach { it.pause().stop().destroy() }
        App.stop()
    }

    /**
     * Waits until the view exists and is shown before clicking it.
     */
    private fun Activity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
    private fun Activity.type(id: Int, text: String) = Screens.waitFor { findViewById<EditText>(id) }.setText(text)
    private fun Activity.string(id: Int) = getString(id)
    /**
     * The code goes into the OtpTextView's first child, an EditText.
     */
    private fun OtpTextView.enter(code: String) = (getChildAt(0) as EditText).setText(code)
    /**
     * Waits until the latest toast has exactly this text; an earlier toast with other text does
     * not count.
     */
    private fun toast(text: String) = Screens.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }
    /**
     * Raises the last digit by one, wrapping 9 to 0: '4821' gives '4822' and '4829' gives '4820',
     * so the result always differs from a code ending in a digit.
     */
    private fun wrong(code: String) = code.dropLast(1) + (code.last() - '0' + 1) % 10

    /** Home's Account tab, then its login button: the account host opens on the login screen. */
    private fun openLogin(host: HostActivity): Activity {
        host.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.fragmentAccountDetail
        host.tap(R.id.btnLogin)
        // The login tap starts an activity by intent. Robolectric records the intent rather than
        // launching it, so the test takes the intent and builds the activity itself.
        val intent = Screens.waitFor { shadowOf(host).nextStartedActivity }
        // setup brings the activity through create, start and resume.
        return Robolectric.buildActivity(AccountHostActivity::class.java, intent).also { opened += it }.setup().get()
    }

    private fun Activity.logIn(password: String) {
        type(R.id.edtEmail, EMAIL)
        type(R.id.edtPassword, password)
        tap(R.id.btnLogin)
    }

    @Test
    fun `sign-up refuses an empty field and a wrong code, takes the mailed one, and logs the new account in`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        val account = openLogin(host)
        account.tap(R.id.btnSignUp)
        // The first tap switches to the sign-up form, and the confirm-password field marks that
        // form as shown.
        Screens.waitFor { account.findViewById<View>(R.id.edtConfirmPassword) }
        // Submitting the empty form must flag the email field with cant_be_empty.
        account.tap(R.id.btnSignUp)
        assertEquals(account.string(R.string.cant_be_empty), Screens.waitFor { account.findViewById<EditText>(R.id.edtEmail).error })

        account.type(R.id.edtEmail, EMAIL)
        account.type(R.id.edtName, "Ann")
        account.type(R.id.edtPassword, "secret1")
        account.type(R.id.edtConfirmPassword, "secret1")
        account.tap(R.id.btnSignUp)
        // The code dialog is the latest showing dialog that holds an otpView.
        val dialog = Screens.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.otpView) != null } }
        val code = server.otp(EMAIL)
        dialog.verify(wrong(code))
        // A wrong code in the dialog gives the generic error toast, not a code-specific one.
        toast(account.string(R.string.error_generic))
        dialog.verify(code)
        toast(account.string(R.string.created_account_successfully))
        // After the right code, the account screen is expected to finish.
        Screens.waitFor { account.isFinishing.takeIf { it } }

        // The new account is logged in: the Account tab, opened again, shows it.
        host.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.mainFragment
        // Switching to home first makes this a real change of tab; setting the item that is
        // already selected would count as a reselection.
        host.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.fragmentAccountDetail
        // Waits for the email field to show the new address.
        assertEquals(EMAIL, Screens.waitFor { host.findViewById<TextView>(R.id.tvUserEmail)?.takeIf { it.isShown && it.text.toString() == EMAIL } }.text.toString())
    }

    private fun Dialog.verify(code: String) {
        findViewById<OtpTextView>(R.id.otpView).enter(code)
        findViewById<View>(R.id.btnVerify).performClick()
    }

    @Test
    fun `reset refuses a wrong code, takes the mailed one, and only the new password logs in`(): Unit = StubServer().use { server ->
        server.api(AccountApi::class.java).run {
            createOtp(EMAIL).execute()
            signUpWithEmail(SignUpWithEmailRequest(EMAIL, "secret1", "Ann", server.otp(EMAIL))).execute()
        }
        val host = App.start(server)
        val account = openLogin(host)
        account.type(R.id.edtEmail, EMAIL)
        // With the email typed, forgot password opens the reset form in the activity itself, where
        // the code is entered along with the new password.
        account.tap(R.id.btnForgotPassword)
        val otpView = Screens.waitFor { account.findViewById<OtpTextView>(R.id.otpView) }
        val code = server.otp(EMAIL)
        otpView.enter(wrong(code))
        account.type(R.id.edtPassword, "secret2")
        account.tap(R.id.btnVerify)
        // A wrong code gives invalid_verification_code.
        toast(account.string(R.string.invalid_verification_code))
        otpView.enter(code)
        account.tap(R.id.btnVerify)
        toast(account.string(R.string.resetting_password_succes_try_login_again))

        // Once the reset is done, the login form is back.
        Screens.waitFor { account.findViewById<View>(R.id.btnForgotPassword) }
        account.logIn("secret1")
        // The old password is refused, and the new one finishes the account screen.
        toast(account.string(R.string.email_or_password_is_wrong))
        account.logIn("secret2")
        assertEquals(true, Screens.waitFor { account.isFinishing.takeIf { it } })
    }

    private companion object { const val EMAIL = "ann@example.com" }
}
