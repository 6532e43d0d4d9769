// The plain model of TabsRealm: TabsRealm.kt beside it is the Realm Kotlin compiler's output for this class,
// which stays out of the build (the app uses Realm Java's model style).
package com.privonix.guitarchord.data.cache.realm.tabs

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TabsRealm : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var composer: String? = null
    var key: String? = null
    var capo: Int = 0
    var intro: IntroRealm? = null
    var round: RealmList<IntroTabsRealm> = RealmList()
    var body: RealmList<LyricsRealm> = RealmList()
    var version: Int = 0
    var transpose: Int = 0

    /**
     * 150 is the default for a new object.
     */
    var scrollSpeed: Int = 150
}
