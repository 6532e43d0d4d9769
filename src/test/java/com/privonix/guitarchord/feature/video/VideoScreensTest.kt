/*
 * Walks the Videos tab through the real UI against a stub server. It opens the tab, taps the "C
 * and D" video and tries to unlock it. It takes points from a rewarded ad, then unlocks the video
 * again. The second unlock must start the video player with that title and a URL built from the
 * server's base address, and the point counter must drop from 10 to 5.
 */
package com.privonix.guitarchord.feature.video

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.video.player.VideoPlayerActivity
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
import testsupport.rows

/** The Videos tab from the start: points from a rewarded ad, spent on a video, which then plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, qualifiers = "h2000dp")
class VideoScreensTest {

    @After
    fun tearDown() = App.stop()

    /**
     * The latest dialog may be null or already dismissed, so the wait continues until a showing
     * dialog holds the view.
     */
    private fun dialogButton(id: Int): View =
        Screens.waitFor { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.findViewById<View>(id) }

    @Test
    fun `a watched ad gives 10 points and the 5-point video takes 5 of them and plays`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        // Selecting the bottom navigation item switches the host to the Videos tab.
        host.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.lanraRexFragment
        // Looks the points view up afresh on each call.
        val points = { Screens.waitFor { host.findViewById<TextView>(R.id.tvPoint) } }
        val videos = Screens.waitFor { host.findViewById<RecyclerView>(R.id.rvVideos)?.takeIf { rows(it, R.id.tvVideoName).contains("C and D") } }
        // Reads row positions again on every tap, so a rebound list still gets the right child.
        val tapVideo = { videos.getChildAt(rows(videos, R.id.tvVideoName).indexOf("C and D")).performClick() }

        tapVideo()
        dialogButton(R.id.btnUnlock).performClick()
        // The ad grants the 10 points awaited on the next line.
        dialogButton(R.id.btnGetPoints).performClick()
        Screens.waitFor { points().text.toString().takeIf { it == "10" } }

        tapVideo()
        dialogButton(R.id.btnUnlock).performClick()
        // Robolectric does not launch the player; the started intent is read from the shadow.
        val player = Screens.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(VideoPlayerActivity::class.java.name, player.component?.className)
        assertEquals("C and D", player.getStringExtra(VideoPlayerActivity.VideoPlayerLauncher.VIDEO_TITLE))
        // Takes the server address before "/api/" and appends the static video path.
        assertEquals(server.baseUrl.substringBefore("/api/") + "/static/video/video-2.mp4",
            player.getStringExtra(VideoPlayerActivity.VideoPlayerLauncher.VIDEO_URL))
        // The 5-point unlock leaves 10 - 5 = 5.
        assertEquals("5", Screens.waitFor { points().text.toString().takeIf { it == "5" } })
    }
}
