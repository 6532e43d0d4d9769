/*
 * Drives the home screen's browse lists through a running host. Each test starts the app against a
 * StubServer, taps into a list, and compares the titles read off its rows with what
 * App.catalogue() holds. The helpers tap, rowsOf and songScreen all poll through Screens.waitFor,
 * so each step waits until its view is shown, or its row count matches, before the next tap. Each
 * test closes its server through use, and tearDown stops the app after every test so the next one
 * starts from a new app.
 */
package com.privonix.guitarchord.feature.browse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.api.HomeApi
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.host.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import testsupport.api
import testsupport.rows

/** The browse lists of the home screen, each reached from the start and read off the screen (tall, so every row is laid out); a song row opens the song screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, qualifiers = "h2000dp")
class BrowseScreensTest {

    @After
    fun tearDown() = App.stop()

    /**
     * Song records from the catalogue, read with getString and getLong. Their names, artists and
     * ids give the expected values for every list here.
     */
    private val songs = App.catalogue().values
    /**
     * Waits until the view with this id is present and shown before clicking, so a tap never lands
     * on a screen that is still being built.
     */
    private fun HostActivity.tap(id: Int) = Screens.waitFor { findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
    private fun HostActivity.songScreen(name: String) =
        Screens.waitFor { findViewById<TextView>(R.id.tvSongName)?.takeIf { it.isShown && it.text.toString() == name } }
    /**
     * Polls until the list exists and has exactly count rows, then returns their texts taken from
     * the text view. A missing list returns null from the block, so waitFor tries again instead of
     * failing.
     */
    private fun HostActivity.rowsOf(list: Int, text: Int, count: Int) =
        Screens.waitFor { rows(findViewById<RecyclerView>(list) ?: return@waitFor null, text).takeIf { it.size == count } }

    @Test
    fun `all songs lists every synced song, sorted by name as chosen, kept on reopening`(): Unit = StubServer().use { server ->
        val host = App.start(server)
        // Names in ascending order, which is the order All songs opens with.
        val names = songs.map { it.getString("name") }.sorted()
        host.tap(R.id.btnSong)
        assertEquals(names, host.rowsOf(R.id.rvAllSongs, R.id.tvItemLyricTitle, names.size))

        // Opens the sort popup and waits for it before choosing the name order.
        host.tap(R.id.ivSortAllSong)
        Screens.waitFor { host.findViewById<View>(R.id.contentPopUpMenu).takeIf { it.isShown } }
        host.tap(R.id.btnByName)
        // Choosing by name is expected to reverse the ascending list. Waiting for the reversed
        // list, instead of asserting once, allows for the re-sort landing after the click.
        Screens.waitFor { host.rowsOf(R.id.rvAllSongs, R.id.tvItemLyricTitle, names.size).takeIf { it == names.reversed() } }

        // Leaving and reopening All songs, and then recreating the host, must both keep the
        // descending order, so the choice outlives both the screen and the activity.
        host.tap(R.id.ivBack)
        host.tap(R.id.btnSong)
        assertEquals(names.reversed(), host.rowsOf(R.id.rvAllSongs, R.id.tvItemLyricTitle, names.size))
        assertEquals(names.reversed(), App.recreateHost().rowsOf(R.id.rvAllSongs, R.id.tvItemLyricTitle, names.size))
    }

    @Test
    fun `artists lists each artist once and a tap lists that artist's songs only`(): Unit = StubServer().use { server ->
        val artists = songs.map { it.getString("artist") }.distinct().sorted()
        // This first pass only waits for the artist list to fill. The host is then recreated, so
        // the assertions below run on a list rebuilt after recreation.
        App.start(server).apply { tap(R.id.btnArtist) }.rowsOf(R.id.rvAllArtists, R.id.tvLyricName, artists.size)
        val host = App.recreateHost()
        val shown = host.rowsOf(R.id.rvAllArtists, R.id.tvLyricName, artists.size)
        assertEquals(artists, shown)

        val list = host.findViewById<RecyclerView>(R.id.rvAllArtists)
        // Rows are laid out in display order, so a name's index among the read texts is the child
        // position to click.
        list.getChildAt(shown.indexOf("Ko Aung")).performClick()
        val own = songs.filter { it.getString("artist") == "Ko Aung" }.map { it.getString("name") }.sorted()
        val ownRows = host.rowsOf(R.id.rvArtistSong, R.id.tvItemLyricTitle, own.size)
        // The artist's songs are compared after sorting, since their on-screen order is not fixed
        // here. ownRows keeps the displayed order for the tap at the end.
        assertEquals(own, ownRows.sorted())
        assertEquals("Ko Aung", host.findViewById<TextView>(R.id.tvArtistName).text.toString())
        // Back must return to the full artist list, unchanged.
        host.onBackPressedDispatcher.onBackPressed()
        assertEquals(artists, host.rowsOf(R.id.rvAllArtists, R.id.tvLyricName, artists.size))
        host.findViewById<RecyclerView>(R.id.rvAllArtists).getChildAt(shown.indexOf("Ko Aung")).performClick()
        host.rowsOf(R.id.rvArtistSong, R.id.tvItemLyricTitle, own.size)
        // The first displayed row must open the song screen titled with the first displayed title.
        host.findViewById<RecyclerView>(R.id.rvArtistSong).getChildAt(0).performClick()
        host.songScreen(ownRows[0])
    }

    @Test
    fun `top songs ranks the server's looks per period and a period opens its ranking`(): Unit = StubServer().use { server ->
        val looks = server.api(HomeApi::class.java)
        // Looks are recorded through the server's API before the app starts: song 2 twice, and
        // songs 5, 1 and 3 once each. This puts song 2 first in every period.
        listOf(2, 2, 5, 1, 3).forEach { looks.recordLook(it.toString()).execute() }
        val host = App.start(server)
        host.tap(R.id.btnTopSong)
        // Maps a catalogue id to its song name. It throws if the id is not in the catalogue.
        val name = { id: Long -> songs.first { it.getLong("id") == id }.getString("name") }
        assertEquals(listOf("Today", "Last week", "Last month"), host.rowsOf(R.id.rvTopSongs, R.id.tvTitleTopSong, 3))
        // Each period row shows its top song as "1. " followed by the name, and song 2 is on top
        // in all three periods.
        assertEquals(List(3) { "1. ${name(2)}" }, host.rowsOf(R.id.rvTopSongs, R.id.tvTopSongOne, 3))

        host.findViewById<RecyclerView>(R.id.rvTopSongs).getChildAt(0).performClick()
        // Today's detail puts song 2 first. The three songs with one look each follow as 1, 3, 5,
        // not in the order they were recorded (5, 1, 3).
        assertEquals(listOf(2L, 1, 3, 5).map(name), host.rowsOf(R.id.rvTopSongsDetail, R.id.tvItemLyricTitle, 4))
        assertEquals("Today", host.findViewById<TextView>(R.id.tvTopSongDetail).text.toString())
        host.findViewById<RecyclerView>(R.id.rvTopSongsDetail).getChildAt(0).performClick()
        host.songScreen(name(2))
    }

    @Test
    fun `top songs shows a period whose ranking holds just three songs`(): Unit = StubServer().use { server ->
        val looks = server.api(HomeApi::class.java)
        // Only three songs get one look each, so each period's ranking holds three entries. The
        // test checks that all three period rows still appear.
        listOf(2, 5, 1).forEach { looks.recordLook(it.toString()).execute() }
        val host = App.start(server)
        host.tap(R.id.btnTopSong)
        assertEquals(listOf("Today", "Last week", "Last month"), host.rowsOf(R.id.rvTopSongs, R.id.tvTitleTopSong, 3))
    }
}
