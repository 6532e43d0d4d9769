/*
 * Stores the search keyword history in Realm as LocalRecord rows, behind the SearchHistoryStore
 * interface. Each method opens its own Realm through `generateRealm`, does its work, and closes it
 * before returning, so no Realm instance outlives a call. `save` moves a repeated keyword to the
 * end and keeps the history near 50 records. `getHistory` returns detached values sorted newest
 * first.
 */
package app.dispatch

import app.migration.AppRealmMigration
import app.storage.LocalRecord
import app.search.SearchHistory
import app.search.SearchHistoryId
import io.realm.Realm
import io.realm.RealmConfiguration
import java.time.Instant
import java.time.ZoneId
import searchhistory.SearchHistoryStore

class RealmSearchHistoryStore : SearchHistoryStore {

    /**
     * Removes every record whose `searchHistoryId` matches, which may be zero or more, inside one
     * transaction.
     */
    override fun delete(searchHistoryId: SearchHistoryId) {
        val realm = generateRealm()
        realm.beginTransaction()
        realm.where(LocalRecord::class.java)
            .equalTo("searchHistoryId", searchHistoryId.value)
            .findAll().deleteAllFromRealm()
        realm.commitTransaction()
        if (!realm.isClosed) {
            realm.close()
        }
    }

    /**
     * Treats the last query result as the latest entry. For example, with [a, b, c], saving "c"
     * does nothing, while saving "a" deletes the older "a" and appends a new one, giving [b, c,
     * a].
     */
    override fun save(keyword: String) {
        val realm = generateRealm()
        val records = realm.where(LocalRecord::class.java).findAll()
        if (records.isNotEmpty()) {
            val recentKeyword = records.last()
            // Nothing to do when the keyword equals the latest entry
            if (!keyword.equals(recentKeyword?.keyword, false)) {
                val existingRecord = records.firstOrNull { keyword == it.keyword }
                if (existingRecord != null) {
                    realm.beginTransaction()
                    existingRecord.deleteFromRealm()
                    realm.commitTransaction()
                }
                // Drop the oldest entry once the history holds 50 records
                if (records.size >= 50) {
                    // At 50 or more records, the first result is deleted as the oldest before the
                    // new keyword is inserted.
                    realm.beginTransaction()
                    val firstRecord = records.first()
                    firstRecord?.deleteFromRealm()
                    realm.commitTransaction()
                }
                realm.executeTransaction {
                    realm.insert(LocalRecord(keyword = keyword, createdDate = System.currentTimeMillis()))
                }
            }
        } else {
            realm.executeTransaction {
                realm.insert(LocalRecord(keyword = keyword, createdDate = System.currentTimeMillis()))
            }
        }
        if (!realm.isClosed) {
            realm.close()
        }
    }

    override fun getHistory(): List<SearchHistory> {
        val realm = generateRealm()
        // Records are mapped into plain `SearchHistory` values before the Realm is closed below,
        // newest first.
        return realm.where(LocalRecord::class.java).findAll().map {
            SearchHistory(
                SearchHistoryId(it.searchHistoryId),
                it.keyword,
                Instant.ofEpochMilli(it.createdDate).atZone(ZoneId.systemDefault()).toLocalDateTime()
            )
        }.sortedByDescending { it.date }.apply {
            if (!realm.isClosed) {
                realm.close()
            }
        }
    }

    /**
     * Every call opens a Realm with schema version 5 and AppRealmMigration, and that instance must
     * be closed by the caller.
     */
    private fun generateRealm(): Realm = Realm.getInstance(
        RealmConfiguration.Builder()
            .schemaVersion(5)
            .migration(AppRealmMigration())
            .build()
    )
}
