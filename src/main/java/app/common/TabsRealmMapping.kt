/*
 * Maps intro tabs between the Realm row and the plain model. toRealm calls createObject, so it
 * must run inside a Realm write transaction.
 */
package app.common

import app.tabs.model.IntroTabsModel
import com.privonix.guitarchord.data.cache.realm.tabs.IntroTabsRealm
import io.realm.Realm

fun IntroTabsRealm.toModel() = IntroTabsModel(chord, pitch)

/**
 * A missing pitch is stored as 0.
 */
fun IntroTabsModel.toRealm(realm: Realm): IntroTabsRealm =
    realm.createObject(IntroTabsRealm::class.java).also {
        it.chord = chord
        it.pitch = pitch ?: 0
    }
