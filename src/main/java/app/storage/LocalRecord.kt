package app.storage

import io.realm.RealmObject
import java.util.UUID

/**
 * One search-history entry. Realm subclasses model classes, so this stays open with a no-arg
 * constructor; each new record gets its own random id.
 */
open class LocalRecord(
    var keyword: String = "",
    var createdDate: Long = 0
) : RealmObject() {

    var searchHistoryId: String = UUID.randomUUID().toString()
}
