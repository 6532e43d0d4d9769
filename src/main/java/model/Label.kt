/*
 * Realm object holding one nullable name, set by setName and returned by t.
 */
package model

import io.realm.RealmObject
import io.realm.o1_2

open class Label : RealmObject(), o1_2 {
    private var name : String? = null

    fun setName(name: String?) {
        this.name = name
    }

    override fun t(): String? {
        return name
    }

}
