package com.privonix.guitarchord.data.cache.realm.searchhistory

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Defaults are needed because Realm creates objects through a no-argument constructor.
 */
class SearchHistoryRealm : RealmObject {
    @PrimaryKey
    var searchHistoryId: String = ""

    var keyword: String = ""

    var date: Long = 0L
}
