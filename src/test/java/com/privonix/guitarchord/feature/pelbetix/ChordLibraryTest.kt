/*
 * Walks the chord library from home. It reads the root names from the ChordNameAdapter's current
 * list, flips the sharp switch, picks a root and a variant, and checks the pages of the
 * TechniqueAdapter and the marks on the first page. names and text turn adapter data and view text
 * into plain strings for the asserts. Each step waits for the list or pager to change before
 * reading it, since the lists fill after the clicks. A screenshot is saved at the end.
 */
package com.privonix.guitarchord.feature.pelbetix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pelbetix.ui.ChordNameAdapter
import app.pelbetix.ui.TechniqueAdapter
import com.google.android.material.tabs.TabLayout
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens
import testsupport.StubServer

/** From home, the chord library lists the roots from the chords asset, names them sharp on the switch, and pages a variant's ways. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class ChordLibraryTest {

    @After
    fun tearDown() = App.stop()

    @Test
    fun `home's chord library shows the roots, sharp names and a variant's ways paged`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.findViewById<View>(R.id.btnChordLibrary).performClick()

        // Waits until more than one root is in, so the names are read only from a filled list.
        val roots = Screens.waitFor { host.findViewById<RecyclerView>(R.id.rvChordName)?.takeIf { it.childCount > 1 } }
        assertEquals("C Db D Eb E F Gb G Ab A Bb B", names(roots))
        host.findViewById<View>(R.id.btnIsHash).performClick()
        // The switch re-lists the roots; the wait ends once the second name reads C#.
        Screens.waitFor { names(roots).takeIf { it.startsWith("C C#") } }
        assertEquals("C C# D D# E F F# G G# A A# B", names(roots))
        assertEquals("#", host.findViewById<TextView>(R.id.tvIsHash).text.toString())

        // Adapter position 2 is D in both namings; tapping it fills the variant list.
        roots.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val variants = host.findViewById<RecyclerView>(R.id.rvSubChordName)
        // Waits for the fourth variant's holder, since that list fills only after D is tapped.
        Screens.waitFor { variants.findViewHolderForAdapterPosition(3) }.itemView.performClick()
        val pager = host.findViewById<ViewPager2>(R.id.vpChordTechnique)
        // D m7: the open shape (x x 0 2 1 1), then the barres at the 5th and 10th frets, a page each.
        Screens.waitFor { (pager.adapter as TechniqueAdapter).currentList.map { it.startingFret }.takeIf { it == listOf(1, 5, 10) } }
        assertEquals(3, host.findViewById<TabLayout>(R.id.tabChordTechnique).tabCount)
        // The first page counts as ready once its fourth string reads O. The asserts then expect X
        // on the sixth and fifth strings and 1 as the first fret label.
        val page = Screens.waitFor {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.takeIf { text(it, R.id.stringFourState) == "O" }
        }
        assertEquals(listOf("X", "X", "1"), listOf(R.id.stringSixState, R.id.stringFiveState, R.id.fretLabel1).map { text(page, it) })
        Screens.save(host, "chord_library")
    }

    /**
     * Text of the TextView with this id inside view; it throws if there is none.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun names(list: RecyclerView) = (list.adapter as ChordNameAdapter).currentList.joinToString(" ") { it.chordName }
}
