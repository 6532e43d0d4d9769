/*
 * Starts the stub server and builds ChordRepository with the real TabsRepository on the app's
 * Retrofit and a real TabsCacheSourceImpl on a fresh Realm. It then fetches the sheet of song 1
 * and checks that the copy read back from the cache has the same first lyric line.
 */
package tabs

import app.chords.ChordId
import app.events.TabsCacheSourceImpl
import app.migration.AppRealmMigration
import app.network.api.TabsApi
import app.repository.ChordRepository
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import testsupport.api
import testsupport.fake

@RunWith(RobolectricTestRunner::class)
class TabsRepositoryTest {
    @Test
    fun `a song's tab sheet comes from the server and is cached`(): Unit = StubServer().use { server ->
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val cache = TabsCacheSourceImpl(RuntimeEnvironment.getApplication())
        val songs = ChordRepository(fake(), TabsRepository(server.api(TabsApi::class.java)), cache, fake("recordVisit" to { true }), fake(), fake())
        val sheet = songs.fetchLyrics(1)!!
        assertEquals(ChordId(1), sheet.id)
        // Comparing with the cache's copy, not a fixed string, keeps the check independent of the
        // server's song data.
        assertEquals(sheet.body!!.first().lyrics!!.first().line, cache.getChord(1)!!.body!!.first().lyrics!!.first().line)
    }
}
