/*
 * Realm object pairing a nullable title, returned by b, with a list of Label entries, returned by
 * L.
 */
package model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.q1_2

open class Category : RealmObject(), q1_2 {

    private var title:String? = null
    private var items:RealmList<Label>? = null

    /**
     * L returns an empty list, not null, until setItems replaces it.
     */
    init { items = RealmList() }

    fun setItems(items: RealmList<Label>?) {
        this.items = items
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun L(): RealmList<Label>? {
        return items
    }

    override fun b(): String? {

        return title
    }

}
