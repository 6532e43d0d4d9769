/*
 * Stores a list of chords in Realm and reports its progress to a FlowCollector. It opens a Realm
 * with schema version 5 and a migration, deletes stored entries in one transaction, and then
 * writes each chord in its own transaction on the IO dispatcher, emitting a progress value after
 * each one. When all writes succeed, it saves the last chord's patch to preferences and emits
 * Completed with the chord count. Any throwable cancels an open transaction, closes the Realm and
 * emits Error.
 */
package app.chord.cache

import callbacks.TransactionAdapter
import app.entity.ChordEntity
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.migration.AppRealmMigration
import app.chords.BaseChord
import app.chords.ChordEvent
import app.ip.TaskState

class SaveChordsFlow(
    private val source: BaseChordCacheSourceImpl,
    private val chords: List<BaseChord>
) {

    suspend operator fun invoke(collector: FlowCollector<TaskState<Int>>) {
        // Kept outside the try block so the catch can reach the Realm if it was opened before the
        // failure.
        var openedRealm: Realm? = null
        try {
            val config = RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(AppRealmMigration())
                .build()
            val realm = Realm.getInstance(config)
            openedRealm = realm
            realm.beginTransaction()

            // Delete the cached entries selected by the source, then commit; Realm allows no limit
            // below 1, and before the first sync (patch 0) nothing is stored.
            if (source.getSelectedChordId() > 0) {
                val query = realm.where(ChordEntity::class.java)
                query.limit(source.getSelectedChordId().toLong())
                query.findAll().deleteAllFromRealm()
            }
            realm.commitTransaction()

            // An Idle status goes through TransactionAdapter with kind 1; every other status goes
            // through kind 0, which needs an Update status, so any other status throws and ends in
            // Error.
            chords.forEachIndexed { index, chord ->
                when (chord.status) {
                    ChordEvent.Idle -> {
                        withContext(Dispatchers.IO) {
                            // Realm instances are confined to the thread that opened them, so each
                            // write opens its own instance on the IO thread, and `use` closes it
                            // afterwards.
                            Realm.getInstance(config).use { it.executeTransaction(TransactionAdapter(1, chord)) }
                        }
                    }
                    else -> {
                        withContext(Dispatchers.IO) {
                            Realm.getInstance(config).use { it.executeTransaction(TransactionAdapter(0, chord)) }
                        }
                    }
                }

                // Float division gives a percentage of chords done: with 4 chords, index 0 yields
                // 25.0 and index 3 yields 100.0; with 3 chords, index 0 yields 33.333.
                val progress = (((index + 1) * 100) / chords.size.toFloat())
                collector.emit(TaskState.Progressing(progress))
            }
            if (!realm.isClosed) {
                realm.close()
            }
            // With an empty list, the loop writes nothing, and last() throws
            // NoSuchElementException, so the flow ends in Error, not Completed.
            source.basePreferences.edit().putInt("api_patch", chords.last().patch).apply()
            collector.emit(TaskState.Completed(chords.size))
        } catch (exception: Throwable) {
            // Only the outer Realm needs cleanup here, because each per-chord instance is closed
            // by `use`.
            openedRealm?.let {
                if (!it.isClosed) {
                    if (it.isInTransaction) it.cancelTransaction()
                    it.close()
                }
            }
            collector.emit(TaskState.Error(exception))
        }
    }
}
