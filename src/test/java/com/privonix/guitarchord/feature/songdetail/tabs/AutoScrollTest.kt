package com.privonix.guitarchord.feature.songdetail.tabs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.tabsheet.view.TabSheetView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import testsupport.rows

/** Auto scroll as the song screen's play button starts it: a sheet taller than the screen moves, one that fits says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, qualifiers = "h240dp")
class AutoScrollTest {

    @After
    fun tearDown() = App.stop()

    private fun HostActivity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

    /** Opens song [id]'s sheet from All songs, unlocks it and taps play. */
    private fun HostActivity.play(id: Long): NestedScrollView {
        val name = App.catalogue().getValue(id).getString("name")
        tap(R.id.btnSong)
        val list = Screens.waitFor { findViewById<RecyclerView>(R.id.rvAllSongs)?.takeIf { it.childCount > 0 } }
        val row = Screens.waitFor { rows(list, R.id.tvItemLyricTitle).indexOf(name).takeIf { it >= 0 } ?: null.also { list.scrollBy(0, 40) } }
        list.getChildAt(row).performClick()
        tap(R.id.btnWatchAds)
        // Each part's body is built in the background: play once all of them are in and laid out.
        Screens.waitFor {
            findViewById<ViewGroup>(R.id.tabSheetBody)?.takeIf { body ->
                body.isShown && body.childCount > 0 && !body.isLayoutRequested &&
                    body.children.all { it.findViewById<ViewGroup>(R.id.layoutLyricBody).childCount > 0 }
            }
        }
        tap(R.id.btnPlay)
        return findViewById(R.id.nestedScrollView)
    }

    @Test
    fun `a sheet taller than the screen scrolls to its end in its 150 s after the countdown and the lead-in`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        val sheet = host.play(1L)
        // Play reads the song's scroll time in the background first: run the clock once the scroll has started.
        Screens.waitFor { host.findViewById<TabSheetView>(R.id.tabSheetView).autoScrollStarted.takeIf { it } }
        fun left() = sheet.getChildAt(0).height - sheet.height
        // Robolectric draws no frames: each second of the looper's clock ends with the scroll view
        // computing its scroll, as a frame does. 4 s countdown, 15 s + 2 intro rounds of 10 s, 150 s.
        repeat(240) { if (sheet.scrollY < left()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).also { sheet.computeScroll() } }
        assertTrue(left() > 0)
        assertEquals(left(), sheet.scrollY)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun `a sheet that fits says there is nothing to scroll`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.play(10L)
        Screens.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == host.getString(R.string.cant_scroll) } }
        host.tap(R.id.btnPlay)
        ShadowToast.reset()
        Screens.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(host.getString(R.string.cant_scroll), ShadowToast.getTextOfLatestToast())
    }
}
