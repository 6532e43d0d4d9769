/*
 * Runs the Realm-backed song cache against a freshly wiped store. setUp deletes the Realm for
 * schema version 5 and builds a source whose parser drops bracketed text. Each test writes songs
 * through saveChords or insertAll and reads them back through the query methods. The first test
 * follows one sync, where an Update entry overwrites an earlier song, through sorting, artist,
 * favourite and text queries. The second covers the favourite flag and lyrics search.
 */
package app.chord.cache

import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.chords.ChordSortOrder
import app.ip.TaskState
import app.migration.AppRealmMigration
import app.text2.ChordParser
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseChordCacheSourceImplTest {

    private lateinit var source: BaseChordCacheSourceImpl

    @Before
    fun setUp() {
        // Deleting before each test means no song or patch from an earlier test is seen.
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        source = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), object : ChordParser {
            // Removes every span from '[' to the next ']', so '[F]Yesterday, all my [Em7]troubles'
            // becomes 'Yesterday, all my troubles'.
            override fun strip(input: String) = input.replace(Regex("\\[[^]]*]"), "")
        })
    }

    /**
     * Every song gets 7 as its sixth argument and 'img' plus its id as its link; the first test
     * reads that 7 back as the selected chord id.
     */
    private fun chord(id: Long, name: String, artist: String, album: String, status: ChordEvent = ChordEvent.Idle) =
        BaseChord(ChordId(id), name, artist, album, status, 7, "img$id", false, "")

    @Test
    fun syncStoresSongsAppliesUpdatesAndAnswersQueries() = runBlocking {
        val states = source.saveChords(listOf(
            chord(1, "Yesterday", "Beatles", "Help"),
            chord(2, "Angie", "Stones", "Goats Head Soup"),
            chord(3, "Help", "Beatles", "Help"),
            chord(4, "Angie (live)", "Rolling Stones", "Live", ChordEvent.Update(ChordId(2)))
        )).toList()

        // The count is four, the update entry included, though only three songs remain.
        assertEquals(TaskState.Completed<Int>(4), states.last())
        assertEquals(7, source.getSelectedChordId())
        assertEquals(listOf("Angie (live)", "Help", "Yesterday"), source.getAllChords().map { it.name })
        source.setSongSorting(ChordSortOrder.TIME_DSC)
        // TIME_DSC gives ids 3, 2, 1; the updated song sits at id 2.
        assertEquals(listOf("Help", "Angie (live)", "Yesterday"), source.getAllChords().map { it.name })
        assertEquals(listOf("Help", "Yesterday"), source.getSongsByArtist("Beatles").map { it.name })
        // One entry per artist is expected, and 'Stones' is gone with the overwritten song.
        assertEquals(listOf("Beatles", "Rolling Stones"), source.getFavorites().map { it.artist })
        // 'Yesterday' matches through its album 'Help', not through its name.
        assertEquals(listOf("Help", "Yesterday"), source.searchSongs("Help").map { it.name })
        assertEquals("img4", source.getSongById(2).link)
        source.insertAll(emptyList())
        assertEquals("an empty sync keeps the stored patch", 7, source.getSelectedChordId())
    }

    @Test
    fun favouriteFlagAndLyricsAreStoredPerSong() = runBlocking {
        source.insertAll(listOf(chord(1, "Yesterday", "Beatles", "Help"), chord(2, "Angie", "Stones", "Soup")))

        assertTrue(source.toggleFavourite(2))
        // Only the song just toggled is expected in the recent list.
        assertEquals(listOf("Angie"), source.getRecentSongs().map { it.name })
        source.updateTitle(1, "[F]Yesterday, all my [Em7]troubles")
        // The search text is contiguous only after the parser strips '[Em7]', so this checks that
        // lyrics are matched in stripped form.
        assertEquals(listOf("Yesterday"), source.searchByLyrics("all my troubles").map { it.name })
    }
}
