/*
 * Exercises home's Other button and custom banner. Each tap waits for its view to be shown, and
 * each outgoing action is checked through the next activity the host recorded: a view intent, a
 * mail intent or a link. One test walks the Settings entries in sequence, returning from About by
 * its back arrow and closing the privacy dialog before the next tap. The other test opens the
 * banner's page and follows its single action.
 */
package com.privonix.guitarchord.feature.setting

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.App
import testsupport.Screens
import testsupport.StubServer

/** Home's Other button and custom banner, and the pages they open, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class SettingScreensTest {

    @After
    fun tearDown() = App.stop()

    private fun HostActivity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
    /**
     * Returns and consumes the next started intent, so each call sees the activity started by the
     * tap just before it.
     */
    private fun HostActivity.started() = Screens.waitFor { shadowOf(this).nextStartedActivity }

    @Test
    fun `Other opens Settings, whose About, privacy policy, request chord and user guide each open`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.tap(R.id.btnOther)
        host.tap(R.id.btnAbout)
        // About shows the build's version name once its page is in.
        assertEquals("Version 2.3.7.0", Screens.waitFor { host.findViewById<TextView>(R.id.tvVersionName) }.text.toString())
        host.tap(R.id.ivBack)

        host.tap(R.id.btnPrivacyPolicy)
        // lastOrNull picks the newest showing dialog that holds the policy text.
        val policy = Screens.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvPrivacyPolicy) != null } }
        assertEquals(host.getString(R.string.privacy_policy), policy.findViewById<TextView>(R.id.tvPrivacyPolicy).text.toString())
        policy.findViewById<View>(R.id.btnClose).performClick()

        host.tap(R.id.btnUserGuide)
        assertEquals(Intent.ACTION_VIEW, host.started().action)

        host.tap(R.id.btnRequestChord)
        // The typed text must come back as the body text of the mail.
        Screens.waitFor { host.findViewById<EditText>(R.id.edtSong) }.setText("Moonlight - Ko Aung")
        host.tap(R.id.btnSend)
        val mail = host.started()
        // A SENDTO intent with a bare mailto: URI; action and data are checked together as one
        // pair.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals("Moonlight - Ko Aung", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `the home banner opens its page with the ad's description and a button per action`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.tap(R.id.customBannerAds)
        // An empty description is treated as not yet loaded, so the wait continues until the page
        // fills.
        assertEquals("Learn guitar (mm)", Screens.waitFor { host.findViewById<TextView>(R.id.tvDescription)?.text?.toString()?.ifEmpty { null } })
        val actions = host.findViewById<LinearLayout>(R.id.layoutActions)
        // The ad has one action, so exactly one button is added.
        assertEquals(1, actions.childCount)
        (actions.getChildAt(0) as Button).performClick()
        assertEquals("https://t.me/guitarlessons", host.started().dataString)
    }
}
