/*
 * Checks each pop-up the host can raise, at start or while browsing: the popup ad, the region
 * warning, the ad-blocker dialog, the update prompt, the banner, and the interstitial or premium
 * prompt after viewing songs. Each test sets its state before calling App.start, because the host
 * reads that state as it starts. The state is a preferences counter, a system property for the
 * remote config, InterstitialAd.noFill, or a signed-in premium account. Dialogs are found through
 * ShadowDialog by a view or message they hold. absent gives a dialog two seconds to appear and
 * passes only if none does.
 */
package com.privonix.guitarchord.feature.host

import account.domain.LoginUseCase
import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di3.RetrofitProvider
import app.network.ApiSetting
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.warningdialog.WarningDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.App
import testsupport.Screens
import testsupport.StubServer

/**
 * The host's pop-ups, each from a start as the app makes it against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class HostPopupsTest {

    @After
    fun tearDown() {
        App.stop()
        // The remote-config property and noFill are process-wide, so they are reset here;
        // otherwise the next test would inherit them.
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
        InterstitialAd.noFill = false
    }

    /**
     * The app's "gchord" preferences, written directly to set counters before a start.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gchord", Context.MODE_PRIVATE)
    private val store = "https://play.google.com/store/apps/details?id=com.privonix.guitarchord"

    /** The shown dialog holding a view with [id], once there is one. */
    private fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(id) != null }
    /**
     * Matches only a showing AlertDialog whose message text equals message exactly.
     */
    private fun alert(message: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
    /**
     * The warning is a DialogFragment looked up by its tag; null until it has been added.
     */
    private fun HostActivity.warning() = supportFragmentManager.findFragmentByTag("WarningDialogFragment") as WarningDialogFragment?
    private fun <T> absent(value: () -> T?) = assertNull(runCatching { Screens.waitFor(2_000, value) }.getOrNull())
    /**
     * Waits for the next activity the host started and returns its data string. Each call consumes
     * one started intent.
     */
    private fun HostActivity.opened() = Screens.waitFor { shadowOf(this).nextStartedActivity }.dataString
    /** The counter as five earlier starts left it: this start runs the ad-blocker probe. */
    private fun sixthStart() = prefs.edit().putInt("key_admob_blocker_detect_counter", 6).commit()

    @Test
    fun `a plain start shows only the popup ad, with its contact buttons, and the probe answers on the sixth start`(): Unit = StubServer().use { server ->
        sixthStart()
        val host = App.start(server)
        val popup = Screens.waitFor { dialogWith(R.id.ivPopup) }
        // After this start the counter reads 1, so the start that runs the probe resets it.
        assertEquals(1, prefs.getInt("key_admob_blocker_detect_counter", 0))
        // 127.0.0.1 is outside the region ranges, and the fetched config has no newer version.
        absent { host.warning() ?: alert(host.getString(R.string.lbl_update_now)) ?: dialogWith(R.id.tvPositive) }

        // Each contact button starts an activity for its page, and Cancel must close the popup.
        popup.findViewById<View>(R.id.btnContactFacebook).performClick()
        assertEquals("https://www.facebook.com/examplepage", host.opened())
        popup.findViewById<View>(R.id.btnContactTelegram).performClick()
        assertEquals("https://t.me/guitarlessons", host.opened())
        popup.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun `region warning shows the synced message for an address inside the ranges`(): Unit = StubServer(clientIp = "42.156.32.5").use { server ->
        val host = App.start(server)
        // Waits until the fragment's dialog exists and is showing.
        val warning = Screens.waitFor { host.warning()?.dialog?.takeIf { it.isShowing } }
        assertEquals("Chord sheets are free to view a few times a day (mm).",
            warning.findViewById<TextView>(R.id.tvWarningMessage).text.toString())
    }

    @Test
    fun `the popup ad stays hidden for a premium user`(): Unit = StubServer().use { server ->
        val koin = GlobalContext.get()
        // Sets the API base URL to this server and clears RetrofitProvider's stored Retrofit
        // before the account calls below.
        System.setProperty(ApiSetting.PROPERTY, server.baseUrl)
        RetrofitProvider.guitarchordRetrofit = null
        // Sends a code, signs up with it, has the server grant a permit, then logs in. All of this
        // happens before the start, so the host starts with a premium user.
        runBlocking {
            koin.get<SendOtpUseCase>().execute(EMAIL)
            koin.get<SignUpUseCase>().execute(SignUpUseCase.Params(EMAIL, "secret1", "Ann", server.otp(EMAIL)))
            server.grantPermit(EMAIL)
            koin.get<LoginUseCase>().execute(LoginUseCase.Params(EMAIL, "secret1"))
        }
        App.start(server)
        absent { dialogWith(R.id.ivPopup) }
    }

    @Test
    fun `the sixth start with the ad host out of reach asks to buy premium or quit`(): Unit = StubServer().use { server ->
        sixthStart()
        // The block passed to start closes the server, leaving the ad host out of reach for this
        // sixth start's probe.
        val host = App.start(server) { server.close() }
        val dialog = Screens.waitFor { dialogWith(R.id.tvPositive) }
        assertEquals(host.getString(R.string.you_cant_use_with_adblocker), dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        assertEquals("https://app.example/", host.opened())
        // Negative dismisses the dialog and also finishes the host.
        dialog.findViewById<View>(R.id.tvNegative).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(host.isFinishing)
    }

    @Test
    fun `a fetched latest_version_code above the build's offers the update, OK opening the store listing`(): Unit = StubServer().use { server ->
        System.setProperty(FirebaseRemoteConfig.PROPERTY, "latest_version_code=2030701")
        val host = App.start(server)
        val dialog = Screens.waitFor { alert(host.getString(R.string.lbl_update_now)) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(store, host.opened())
    }

    @Test
    fun `home shows the server's banner ad, and Rate us opens the store listing`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        Screens.waitFor { host.findViewById<View>(R.id.customBannerAds).takeIf { it.isShown } }
        // The popup ad is dismissed first, so the click reaches Rate us.
        Screens.waitFor { dialogWith(R.id.ivPopup) }.findViewById<View>(R.id.btnCancel).performClick()
        host.findViewById<View>(R.id.btnRateUs).performClick()
        assertEquals(store, host.opened())
    }

    /** Opens the first song of All songs (one with only an image), waits for its image and leaves it again. */
    private fun HostActivity.viewSong() {
        // Leaving the song afterwards is the step the interstitial tests count.
        Screens.waitFor { findViewById<RecyclerView>(R.id.rvAllSongs)?.getChildAt(0) }.performClick()
        Screens.waitFor { findViewById<View>(R.id.photoView)?.takeIf { it.isShown } }
        onBackPressedDispatcher.onBackPressed()
    }
    private fun HostActivity.allSongs() {
        // Dismisses the start popup, then opens All songs once its button is shown.
        Screens.waitFor { dialogWith(R.id.ivPopup) }.findViewById<View>(R.id.btnCancel).performClick()
        Screens.waitFor { findViewById<View>(R.id.btnSong)?.takeIf { it.isShown } }.performClick()
    }
    /** The stand-in's full-screen ad, a dialog holding only the word "Ad". */
    private fun interstitial() = ShadowDialog.getShownDialogs().firstOrNull {
        it.isShowing && (it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? TextView)?.text == "Ad"
    }

    @Test
    fun `leaving the fifth song viewed shows an interstitial, the synced limit for 127_0_0_1`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.allSongs()
        // The first four leaves must show no interstitial; each check waits two seconds.
        repeat(4) { host.viewSong(); absent(::interstitial) }
        host.viewSong()
        // The fifth leave must show the interstitial, given up to five seconds to load.
        Screens.waitFor(5_000, ::interstitial)
    }

    @Test
    fun `with no lowest-tier ad to be had, leaving the song asks to buy premium instead`(): Unit = StubServer().use { server ->
        InterstitialAd.noFill = true
        // Preset counters bring this first song leave to the ad step. With noFill set, no ad
        // loads, and the host is expected to show the premium prompt instead.
        prefs.edit().putInt("adCount", 4).putInt("key_interstitial_ads_that_should_load", 3).commit()
        val host = App.start(server)
        host.allSongs()
        host.viewSong()
        val dialog = Screens.waitFor { alert(host.getString(R.string.you_can_support_us_by_purchasing_premium_subscription)) }
        // Positive opens the purchase page, and no interstitial may be showing afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("https://app.example/", host.opened())
        assertNull(interstitial())
    }

    private companion object { const val EMAIL = "ann@example.com" }
}
