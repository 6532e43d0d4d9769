/*
 * Runs a full catalogue sync against a local StubServer. The repository reads the catalogue
 * through CustomAdsRepository's HomeApi and writes songs into a Realm-backed cache. The test then
 * compares what the cache holds with the songs the ads repository returns. use closes the server
 * even when an assertion fails.
 */
package app.repository2

import ads.CustomAdsRepository
import app.chord.cache.BaseChordCacheSourceImpl
import app.ip.TaskState
import app.migration.AppRealmMigration
import app.network.api.HomeApi
import app.text2.ParenthesesStripper
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import testsupport.api
import testsupport.fake

@RunWith(RobolectricTestRunner::class)
class BaseChordRepositoryImplTest {
    @Test
    fun `a catalogue sync from the server stores the songs, the patch and the ads`(): Unit = runBlocking {
        StubServer().use { server ->
            Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
            val context = RuntimeEnvironment.getApplication()
            val dao = BaseChordCacheSourceImpl(context, ParenthesesStripper())
            val ads = CustomAdsRepository(context, server.api(HomeApi::class.java))
            val repository = BaseChordRepositoryImpl(ads, dao, fake("isRemembered" to { false }), fake())
            // The progress flow is collected to its end, and only its last state must be
            // Completed.
            assertTrue(repository.fetchBaseChordWithProgress().toList().last() is TaskState.Completed)
            val catalogue = ads.getChordAt(0).songs
            // Sets of ids are compared, so order does not matter.
            assertEquals(catalogue.map { it.id }.toSet(), dao.getAllChords().map { it.id }.toSet())
            // The first song's patch must be positive and equal to the stored selected id.
            assertTrue(catalogue[0].patch > 0 && dao.getSelectedChordId() == catalogue[0].patch)
            assertEquals(1, repository.getLastChord()!!.customAdsType)
            assertFalse(ads.isOffline())
        }
    }
}
