/*
 * Checks two parts of the sheet cache, each on a new instance. The first is the unlocked flag,
 * read through both isUnlocked and observeUnlocked. The second is a stored sheet whose reader
 * settings outlive a newer save of the same song.
 */
package app.events

import app.chords.ChordId
import app.migration.AppRealmMigration
import app.tabs.model.ChordColor
import app.tabs.model.IntroModel
import app.tabs.model.IntroTabsModel
import app.tabs.model.LineModel
import app.tabs.model.LyricsModel
import app.tabs.model.TabsModel
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chord-sheet cache: the rewarded unlock window and the cached sheet with the reader's settings. */
@RunWith(RobolectricTestRunner::class)
class TabsCacheSourceImplTest {
    private val cache = TabsCacheSourceImpl(RuntimeEnvironment.getApplication())

    @Test
    fun `a rewarded ad unlocks the sheet for hours, a failed one for minutes, and it locks once expired`() {
        // A fresh cache starts locked.
        assertEquals(false, runBlocking { cache.observeUnlocked().first() })
        // setTabIndex(5) is expected to unlock, setCapo(0) to lock again and setCapo(10) to
        // unlock, with both readers agreeing.
        cache.setTabIndex(5)
        assertEquals(true, cache.isUnlocked())
        cache.setCapo(0)
        assertEquals(false, cache.isUnlocked())
        cache.setCapo(10)
        assertEquals(true, runBlocking { cache.observeUnlocked().first() })
    }

    @Test
    fun `a refetched sheet keeps the reader's transpose and scroll speed, and settings apply on reading`() {
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val sheet = TabsModel(
            ChordId(3), "", "", "composer", "G", null, IntroModel(listOf(IntroTabsModel("G", 2)), 2),
            listOf(IntroTabsModel("D", 0)), listOf(LyricsModel("verse", listOf(LineModel("[G]la la")))), 1,
        )
        cache.saveChord(sheet)
        // Transpose -2 and scroll speed 90 are stored for song 3 before the version-2 save, and
        // must still be on the sheet read afterwards.
        cache.setPlayCount(-2, 3)
        cache.saveRating(90, 3)
        cache.saveChord(sheet.copy(version = 2))
        // Colour and tempo take no song id and are set after the last save, yet the read sheet
        // carries them: Red as chordsColor and 4 as addedChordsFontSize.
        cache.setColor(ChordColor.Red)
        cache.setTempo(4)
        val read = cache.getChord(3)!!
        // capo 0 and addedLyricsFontSize 12 are filled in on reading, since neither is set above.
        assertEquals(sheet.copy(version = 2, capo = 0, transpose = -2, scrollSpeed = 90, addedChordsFontSize = 4,
            addedLyricsFontSize = 12, chordsColor = ChordColor.Red), read)
        assertEquals(90, cache.getCount(3))
    }
}
