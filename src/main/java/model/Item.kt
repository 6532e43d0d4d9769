/*
 * Realm object storing a nullable name, returned by x, and an integer count, returned by y, both
 * set through plain setters.
 */
package model

import io.realm.RealmObject
import io.realm.m1_2

open class Item : RealmObject(), m1_2 {

    private var count : Int = 0
    private var name : String? = null



    fun setName(name: String?) {
        this.name = name
    }

    fun setCount(count: Int) {
        this.count = count
    }

    override fun x(): String? {
        return name
    }

    override fun y(): Int {
        return count
    }
}
