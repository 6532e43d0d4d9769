package com.privonix.guitarchord.data.cache.realm.tabs

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class IntroRealm : RealmObject {
    var tabs: RealmList<IntroTabsRealm> = realmListOf()
    /**
     * Defaults to 1, so an intro saved without setting it stores 1, not 0.
     */
    var repeat: Int = 1
}
