/*
 * Realm record of a song's visit count and last visit.
 */
package com.privonix.guitarchord.data.cache.realm.songvisitedbyuser

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SongVisitedByUserRealm : RealmObject() {
    /**
     * Unique key, so one record per song.
     */
    @PrimaryKey
    var songId: Long = 0L

    var lastVisitedAt: String? = null

    var visitedCount: Long = 0L
}
