/*
 * Realm model holding an ordered list of intro tab entries and a repeat count, starting at 1.
 */
package com.privonix.guitarchord.data.cache.realm.tabs

import io.realm.RealmList
import io.realm.RealmObject

open class IntroRealm : RealmObject() {
    var tabs: RealmList<IntroTabsRealm> = RealmList()
    var repeat: Int = 1
}
