/*
 * Realm model wrapping one nullable line string; it is open because Realm needs to subclass model
 * classes.
 */
package com.privonix.guitarchord.data.cache.realm.tabs

import io.realm.RealmObject

open class LineRealm : RealmObject() {
    var line: String? = null
}
