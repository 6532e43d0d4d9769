/*
 * Opens song 1 from All songs and reads its sheet as the flat list of every TextView's text under
 * tabSheetBody, found by walking the view tree. The first test waits until both lyric parts are
 * in, raises the transpose twice in GalsaNiaFragment (found anywhere in the fragment tree), and
 * checks that G and C become A and D. It also checks that the song reopens with the same sheet.
 * The second test checks the keep-screen-on window flag while the sheet is open and after the back
 * arrow.
 */
package com.privonix.guitarchord.feature.songdetail

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import testsupport.rows

/** The chord sheet of a song opened from All songs: its chords and lyrics, and a transpose kept for the song. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, qualifiers = "h2000dp")
class ChordSheetScreenTest {

    @After
    fun tearDown() = App.stop()

    private fun HostActivity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()

    /**
     * Depth-first walk that returns TextViews in child order; any other kind of view adds nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
    private fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    /**
     * Empty while the sheet body is not laid out yet, so the waits keep polling.
     */
    private fun HostActivity.sheet(): List<String> = findViewById<View>(R.id.tabSheetBody)?.let(::texts).orEmpty()
    /**
     * True only once one word from each part is present.
     */
    private fun List<String>.whole() = containsAll(listOf("morning ", "through "))

    /**
     * Searches the fragments and their child managers depth-first and returns the first
     * GalsaNiaFragment.
     */
    private fun FragmentManager.settings(): GalsaNiaFragment? = fragments.firstNotNullOfOrNull {
        it as? GalsaNiaFragment ?: it.childFragmentManager.settings()
    }

    private fun HostActivity.openSong(name: String) {
        tap(R.id.btnSong)
        val list = Screens.waitFor { findViewById<RecyclerView>(R.id.rvAllSongs)?.takeIf { rows(it, R.id.tvItemLyricTitle).contains(name) } }
        list.getChildAt(rows(list, R.id.tvItemLyricTitle).indexOf(name)).performClick()
        // Clicks the watch-ads button only if it is shown, so the sheet opens in either case.
        findViewById<View>(R.id.btnWatchAds)?.takeIf { it.isShown }?.performClick()
    }

    @Test
    fun `a song's sheet shows its chords over its lyrics, and +2 in the settings moves C to D for the song`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        val name = App.catalogue().getValue(1L).getString("name")
        host.openSong(name)
        // tabs.json, song 1: "(G)Out on the (C)morning road" … "(D)sun comes (G)through". Each part's
        // lines are built off the main thread and come in any order: the sheet is read once both are in.
        val before = Screens.waitFor { host.sheet().takeIf { it.whole() } }
        assertTrue(before.containsAll(listOf("G", "C", "morning ")))
        // The lyrics' own colour reads on the theme's page.
        val page = host.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getColor(0, 0).also { recycle() } }
        // The lyric's text colour must exceed a 4.5 contrast ratio against that background.
        assertTrue(ColorUtils.calculateContrast(textViews(host.findViewById(R.id.tabSheetBody)).first { it.text.toString() == "morning " }.currentTextColor, page) > 4.5)

        host.tap(R.id.btnTabSetting)
        val settings = Screens.waitFor { host.supportFragmentManager.settings()?.binding }
        // Each click waits for the shown value, so the second click starts from 1 and reaches 2.
        settings.btnTransposeInc.performClick()
        Screens.waitFor { settings.tvTransposeValue.text.toString().takeIf { it == "1" } }
        settings.btnTransposeInc.performClick()
        Screens.waitFor { settings.tvTransposeValue.text.toString().takeIf { it == "2" } }
        // Two steps move G to A and C to D. The wait ends when the sheet holds D and no longer
        // holds C.
        val after = Screens.waitFor { host.sheet().takeIf { it.whole() && it.contains("D") && !it.contains("C") } }
        assertTrue(after.containsAll(listOf("A", "D", "morning ")))

        // Three backs leave the settings, the sheet and the song list before openSong taps btnSong
        // again.
        host.onBackPressedDispatcher.onBackPressed()
        host.onBackPressedDispatcher.onBackPressed()
        host.onBackPressedDispatcher.onBackPressed()
        host.openSong(name)
        val reopened = Screens.waitFor { host.sheet().takeIf { it.whole() } }
        // Blank texts are dropped on both sides, so only the content is compared. The kept
        // transpose makes the reopened sheet equal the transposed one.
        assertEquals(after.filter { it.isNotBlank() }, reopened.filter { it.isNotBlank() })
    }

    @Test
    fun `the screen stays on while a sheet is open and may sleep again once the toolbar's back arrow leaves it`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.openSong(App.catalogue().getValue(1L).getString("name"))
        Screens.waitFor { host.sheet().takeIf { it.whole() } }
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Masks the flag bit out of the window's flags: set while the sheet is open, cleared after
        // the back arrow.
        assertEquals(keepOn, host.window.attributes.flags and keepOn)
        host.tap(R.id.ivBack)
        Screens.waitFor { host.findViewById<View>(R.id.rvAllSongs)?.takeIf { it.isShown } }
        assertEquals(0, host.window.attributes.flags and keepOn)
    }
}
