package app.storage

import io.realm.RealmObject

/**
 * Realm subclasses model classes, so this stays open with a no-arg constructor.
 */
open class LocalRecord() : RealmObject() {

    var title: String = ""

    var description: String = ""

    var timestamp: Long = 0
}
