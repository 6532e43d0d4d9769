/*
 * Saves 52 keywords, two of them repeats, plus a new one into a wiped Realm. It expects a list
 * capped at 50, with each keyword once and the newest first, and checks that deleting by id
 * removes only that entry.
 */
package app.dispatch

import app.migration.AppRealmMigration
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class RealmSearchHistoryStoreTest {

    private val store = RealmSearchHistoryStore()

    @Before
    fun clear() {
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
    }

    @Test
    fun keepsFiftyKeywordsEachOnceNewestFirst() {
        (1..50).forEach { store.save("k$it") }
        store.save("k50")
        // The pauses put each later save after the one before, so 'k10' and 'new' have a fixed
        // order at the head.
        Thread.sleep(5)
        store.save("k10")
        Thread.sleep(5)
        store.save("new")

        val history = store.getHistory()
        assertEquals(50, history.size)
        assertEquals(listOf("new", "k10"), history.take(2).map { it.keyword })
        assertEquals(history.size, history.map { it.keyword }.toSet().size)
        // With 'new' there are 51 distinct keywords, so one must go; 'k1', saved first and never
        // again, is the one expected gone.
        assertEquals(false, history.any { it.keyword == "k1" })

        store.delete(history.first().id)
        assertEquals(history.drop(1), store.getHistory())
    }
}
