/*
 * Realm-stored search keyword with a numeric date, keyed by string id.
 */
package com.privonix.guitarchord.data.cache.realm.searchhistory

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open so Realm can subclass it.
 */
open class SearchHistoryRealm : RealmObject() {
    @PrimaryKey
    var searchHistoryId: String = ""

    var keyword: String = ""

    var date: Long = 0L
}
