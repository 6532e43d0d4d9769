/*
 * Checks the chord sheet's lock through the real app UI. Each test starts the app against a stub
 * server, opens song 1 from All songs and waits for the watch-ads prompt. It then taps the prompt
 * and reads the unlock deadline from shared preferences. With an ad served the deadline is about
 * five hours away; with RewardedAd.noFill set it is about ten minutes.
 */
package com.privonix.guitarchord.feature.songdetail.tabs

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.parseDateTime
import com.google.android.gms.ads.rewarded.RewardedAd
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import java.time.Duration
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import testsupport.rows

/** The chord sheet's lock as a new user meets it: opened from All songs, unlocked by a rewarded ad. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, qualifiers = "h2000dp")
class SheetLockTest {

    @After
    fun tearDown() {
        // noFill is set through the class, so it is reset here to keep it from carrying into later
        // tests in the same process.
        RewardedAd.noFill = false
        App.stop()
    }

    /**
     * takeIf keeps the lambda null until the view exists and is shown, so the click never lands on
     * a hidden view.
     */
    private fun HostActivity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

    /** Opens a song that has a sheet on the server and waits for the locked prompt. */
    private fun HostActivity.openLockedSheet(): View {
        // The catalogue entry for id 1 gives the title used to find its row in the list.
        val name = App.catalogue().getValue(1L).getString("name")
        tap(R.id.btnSong)
        // Waits until the list has bound a row with that title.
        val list = Screens.waitFor { findViewById<RecyclerView>(R.id.rvAllSongs)?.takeIf { rows(it, R.id.tvItemLyricTitle).contains(name) } }
        // Relies on rows listing titles in the same order as the list's children.
        list.getChildAt(rows(list, R.id.tvItemLyricTitle).indexOf(name)).performClick()
        // The prompt is returned so callers can wait for it to hide once the sheet unlocks.
        return Screens.waitFor { findViewById<View>(R.id.contentWatchAds)?.takeIf { it.isShown } }
    }

    /** The time the stored unlock runs out, less now. */
    private fun HostActivity.unlockedFor(): Duration {
        // The !! fails the test if no unlock deadline was stored.
        val until = getSharedPreferences("tabs", Context.MODE_PRIVATE).getString("tab_sheet_expired_date_time", null)!!
        // Measured after the unlock, so the result is slightly less than the full window.
        return Duration.between(LocalDateTime.now(), until.parseDateTime())
    }

    @Test
    fun `the sheet is locked for a new user until a rewarded ad is watched, then open for 5 hours`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        val prompt = host.openLockedSheet()
        host.tap(R.id.btnWatchAds)
        Screens.waitFor { prompt.takeIf { !it.isShown } }
        // The 299-minute floor allows up to a minute between storing the deadline and reading it.
        assertTrue(host.unlockedFor() in Duration.ofMinutes(299)..Duration.ofHours(5))
    }

    @Test
    fun `with no ad to be had the sheet opens for 10 minutes`(): Unit = StubServer().use { server ->
        RewardedAd.noFill = true
        // Set before the app starts, so no ad is ever available in this run.
        val host = App.start(server)
        val prompt = host.openLockedSheet()
        host.tap(R.id.btnWatchAds)
        Screens.waitFor { prompt.takeIf { !it.isShown } }
        // With no ad served, the stored window is about 10 minutes, with the same one-minute slack
        // as above.
        assertTrue(host.unlockedFor() in Duration.ofMinutes(9)..Duration.ofMinutes(10))
    }
}
