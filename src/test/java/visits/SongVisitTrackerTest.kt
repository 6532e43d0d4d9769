/*
 * Checks SongVisitTracker's thirty-minute rule on song 5: a repeat visit right away is not
 * counted, and one made after lastVisitedAt is moved thirty minutes back is, leaving visitedCount
 * at 2.
 */
package visits

import app.migration.AppRealmMigration
import com.privonix.guitarchord.data.cache.realm.songvisitedbyuser.SongVisitedByUserRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class SongVisitTrackerTest {

    @Test
    fun aVisitCountsAgainOnlyAfterThirtyMinutes() {
        val config = RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build()
        Realm.deleteRealm(config)
        val tracker = SongVisitTracker()

        assertEquals(true, tracker.recordVisit(5))
        assertEquals(false, tracker.recordVisit(5))
        // Backdating the stored timestamp takes the place of waiting thirty minutes, and shows
        // that exactly thirty already counts.
        Realm.getInstance(config).use { realm ->
            realm.executeTransaction {
                it.where(SongVisitedByUserRealm::class.java).equalTo("songId", 5L).findFirst()!!
                    .lastVisitedAt = LocalDateTime.now().minusMinutes(30).toString()
            }
        }
        assertEquals(true, tracker.recordVisit(5))
        Realm.getInstance(config).use { realm ->
            assertEquals(2L, realm.where(SongVisitedByUserRealm::class.java).findFirst()!!.visitedCount)
        }
    }
}
