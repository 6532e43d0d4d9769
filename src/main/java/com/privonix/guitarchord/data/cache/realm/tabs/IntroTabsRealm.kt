/*
 * Realm model pairing a nullable chord string with an integer pitch, starting at 0.
 */
package com.privonix.guitarchord.data.cache.realm.tabs

import io.realm.RealmObject

open class IntroTabsRealm : RealmObject() {
    var chord: String? = null
    var pitch: Int = 0
}
