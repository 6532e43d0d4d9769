/*
 * Opens songs from the browse lists and checks the song screen: its header and favourite heart, a
 * chord in the sheet opening ChordDiagramDialogFragment with that chord's name, and an image-only
 * song saved through the content resolver. open finds a row by title, clicks it, and waits until
 * the screen's title matches, so each test goes on only once the intended song is shown. A song
 * counts as image-only when the tabs data file has no entry for it.
 */
package com.privonix.guitarchord.feature.songdetail

import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import testsupport.rows

/** The song screen as a list opens it: header, favourite heart, a chord's diagram, and a song that has only its image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, qualifiers = "h2000dp")
class SongDetailScreensTest {

    @After
    fun tearDown() = App.stop()

    private val songs = App.catalogue()
    private fun HostActivity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
    /**
     * Null when the view is missing or hidden, which lets the waits retry.
     */
    private fun HostActivity.shown(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
    private fun HostActivity.open(list: Int, name: String) {
        val rows = Screens.waitFor { findViewById<RecyclerView>(list)?.takeIf { rows(it, R.id.tvItemLyricTitle).contains(name) } }
        // A title's index among the read rows is its child position in the list.
        rows.getChildAt(rows(rows, R.id.tvItemLyricTitle).indexOf(name)).performClick()
        Screens.waitFor { shown(R.id.tvSongName)?.takeIf { it == name } }
    }
    /**
     * Searches depth-first through child fragment managers, returning the first diagram dialog
     * found.
     */
    private fun FragmentManager.diagram(): ChordDiagramDialogFragment? =
        fragments.firstNotNullOfOrNull { it as? ChordDiagramDialogFragment ?: it.childFragmentManager.diagram() }

    @Test
    fun `a song opens with its header, and the heart puts it into Favourites`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        val song = songs.getValue(1L)
        host.tap(R.id.btnSong)
        host.open(R.id.rvAllSongs, song.getString("name"))
        assertEquals(song.getString("artist"), host.shown(R.id.tvArtistName))

        // After the heart, two backs leave the song and the list, and Favourites must then list
        // the same song.
        host.tap(R.id.btnFav)
        host.tap(R.id.ivBack)
        host.tap(R.id.ivBack)
        host.tap(R.id.btnFavourite)
        host.open(R.id.rvFavSongs, song.getString("name"))
    }

    @Test
    fun `a chord tapped in the sheet opens its diagram`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        host.tap(R.id.btnSong)
        host.open(R.id.rvAllSongs, songs.getValue(1L).getString("name"))
        // The watch-ads button is clicked only if it is shown.
        host.findViewById<View>(R.id.btnWatchAds)?.takeIf { it.isShown }?.performClick()
        // tabs.json, song 1: "(G)Out on the (C)morning road"
        val chord = Screens.waitFor { chordView(host.findViewById(R.id.tabSheetBody), "C") }
        chord.performClick()
        val dialog = Screens.waitFor { host.supportFragmentManager.diagram()?.takeIf { it.dialog?.isShowing == true } }
        // The dialog must carry the tapped chord's name in its chord_name argument.
        assertEquals("C", dialog.requireArguments().getString("chord_name"))
    }

    /**
     * Matches only a TextView with exactly this text and a click listener, so lyric text with the
     * same letters is skipped.
     */
    private fun chordView(view: View?, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text && it.hasOnClickListeners() }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chordView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun `a song without a sheet shows its image, and saving it puts one JPEG into the gallery`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        // Picks the first catalogue id that has no key in tabs.json, read from the working
        // directory.
        val imageOnly = songs.keys.first { !org.json.JSONObject(java.io.File("stubs/server/data/tabs.json").readText()).has(it.toString()) }
        host.tap(R.id.btnSong)
        host.open(R.id.rvAllSongs, songs.getValue(imageOnly).getString("name"))
        // Waits until the image view is shown and holds a drawable, so Save has an image to write.
        Screens.waitFor { host.findViewById<ImageView>(R.id.photoView)?.takeIf { it.isShown && it.drawable != null } }

        host.tap(R.id.btnSave)
        // The content resolver's shadow records inserts; the wait ends at the first one.
        val saved = Screens.waitFor { shadowOf(host.contentResolver).insertStatements.takeIf { it.isNotEmpty() } }
        // Exactly one insert, into the external images table.
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), saved.map { it.uri })
    }
}
