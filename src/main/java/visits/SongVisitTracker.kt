/*
 * Counts song visits in a Realm store, keeping one record per song id and counting a repeat visit
 * only after a gap of at least thirty minutes. Each call opens its own Realm instance, reads the
 * song's record, writes the update inside a transaction and closes the instance before returning.
 */
package visits

import app.migration.AppRealmMigration
import com.privonix.guitarchord.data.cache.realm.songvisitedbyuser.SongVisitedByUserRealm
import extensions.toRealmLocalDateTime
import extensions.toRealmString
import io.realm.Realm
import io.realm.RealmConfiguration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import repository.SongVisitRepository

/**
 * Minimum gap, in minutes, since the previous visit for a repeat visit to add to the count.
 */
private const val SESSION_MINUTES = 30L

class SongVisitTracker : SongVisitRepository {

    /** Records a visit to the song; returns true if it counts as a new visit */
    override fun recordVisit(songId: Long): Boolean {
        // The configuration is built on every call, so each visit gets a fresh instance that
        // closeRealm releases on both return paths.
        val config = RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build()
        val realm: Realm = Realm.getInstance(config)

        val visit: SongVisitedByUserRealm? = realm.where(SongVisitedByUserRealm::class.java).equalTo("songId", songId).findFirst()

        if (visit == null) {
            realm.beginTransaction()

            // First visitation
            val time = LocalDateTime.now()
            // The song id is passed as the primary key, so a first visit stores the current time
            // with a count of one.
            val newVisit = realm.createObject(SongVisitedByUserRealm::class.java, songId)
            newVisit.lastVisitedAt = time.toRealmString()
            newVisit.visitedCount = 1
            realm.insertOrUpdate(newVisit)

            realm.commitTransaction()

            closeRealm(realm)
            return true
        }

        visit.load()

        // Already visited -  check time since last visit.
        // record visit anyway but return if this counts as a new visit
        val lastVisit = visit.lastVisitedAt?.toRealmLocalDateTime()
        val visitedCount = visit.visitedCount
        val currentTime = LocalDateTime.now()
        // For example, a last visit at 10:00 and a call at 10:29 gives 29, so the count stays; a
        // call at 10:30 gives 30 and the count rises by one.
        val diff = ChronoUnit.MINUTES.between(lastVisit, currentTime)
        val isNewSession = diff >= SESSION_MINUTES

        realm.beginTransaction()

        // The time is updated on every call, so the gap is measured from the latest visit rather
        // than the last counted one; visits always under thirty minutes apart never raise the
        // count.
        visit.lastVisitedAt = currentTime.toRealmString()
        visit.visitedCount = if (isNewSession) visitedCount + 1 else visitedCount
        realm.insertOrUpdate(visit)

        realm.commitTransaction()

        closeRealm(realm)

        return isNewSession
    }

    private fun closeRealm(realm: Realm) {
        if (!realm.isClosed) {
            realm.close()
        }
    }
}
