package model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.s1_2

open class Profile : RealmObject(), s1_2 {

    private var id:Long = 0L
    private var name: String? = null
    private var description : String? = null
    private var rating:Int = 0
    private var group: Group2? = null

    private var items : RealmList<Item>? = null
    private var categories : RealmList<Category>? = null

    private var level:Int = 0
    private var sortOrder:Int = 0
    private var limit:Int = 0


    /**
     * New instances start with empty item and category lists and a limit of 150. The other numbers
     * stay 0, and the strings and group stay null.
     */
    init {
        items = RealmList()
        categories = RealmList()
        limit = 150
    }

    fun setCategories(categories: RealmList<Category>?) {
        this.categories = categories
    }

    fun setRating(rating: Int) {
        this.rating = rating
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setId(id: Long) {
        this.id = id
    }

    fun setGroup(group: Group2?) {
        this.group = group
    }


    fun setDescription(description: String?) {
        this.description = description
    }


    fun setItems(items: RealmList<Item>?) {
        this.items = items
    }


    fun setLimit(limit: Int) {
        this.limit = limit
    }

    fun setSortOrder(sortOrder: Int) {
        this.sortOrder = sortOrder
    }

    fun setLevel(level: Int) {
        this.level = level
    }


    override fun C(): String? {
        return name
    }

    override fun I(): RealmList<Item>? {
        return items

    }

    override fun K(): RealmList<Category>? {
        return categories

    }

    override fun M(): Int {
        return rating

    }

    override fun a(): Long {
        return id
    }

    /**
     * Returns 150 unless setLimit has changed it.
     */
    override fun e(): Int {
        return limit
    }

    override fun f(): Group2? {
        return group

    }

    override fun i(): String? {
        return description

    }

    override fun u(): Int {
        return sortOrder

    }

    override fun v(): Int {
        return level
    }
}
