/*
 * Realm-stored chord record; the class is open and every field has a default, so Realm can
 * subclass and construct it.
 */
package app.realm.model

import io.realm.RealmObject

open class StoredChord(

    var sortOrder: Long = 0,
    var name: String = "",
    var shape: String = "",
    var label: String = "",
    var description: String = "",

    var fingering: String = "",
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var lastUsed: Long = 0,
    var usageCount: Long = 0

) : RealmObject()
