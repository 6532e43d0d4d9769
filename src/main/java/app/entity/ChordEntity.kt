package app.entity

import io.realm.RealmObject

/**
 * A cached song (Realm class SongRealm). No primary key: rows are made with createObject(Class).
 * fav holds "true" or "false"; img holds the song's link.
 */
open class ChordEntity : RealmObject() {
    var id: Long? = null
    var name: String? = null
    var artis: String? = null
    var album: String? = null
    var patch: Int? = null
    var img: String? = null
    var fav: String? = null
    var lyric: String = ""
}
