// The plain model of VideoRealm: VideoRealm.kt beside it is the Realm Kotlin compiler's output for this class,
// which stays out of the build (the app uses Realm Java's model style).
package com.privonix.guitarchord.data.cache.realm.video

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class VideoRealm : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var name: String = ""
    var shortDescription: String = ""
    var description: String = ""
    var videoLink: String = ""
    var thumbnailLink: String = ""
    var unlockPoint: Long = 0
    var priority: Long = 0
    var categoryId: Long = 0
    var playlistId: Long = 0
}
