/*
 * Realm object pairing a count, returned by G, with a list of Item entries, returned by p.
 */
package model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.k1_2

open class Group2 : RealmObject(), k1_2 {
    private var count : Int = 0
    private var items: RealmList<Item>? = null

    /**
     * New instances start with an empty list and a count of 1, not 0.
     */
    init {
        items = RealmList()
        count = 1
    }
    override fun G(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setItems(items: RealmList<Item>?) {
        this.items = items
    }

    override fun p(): RealmList<Item>? {
        return items
    }
}
