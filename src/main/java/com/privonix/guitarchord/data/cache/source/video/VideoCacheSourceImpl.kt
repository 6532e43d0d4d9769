/*
 * Saves videos as VideoRealm rows and checks for them by id. Each call opens a fresh Realm
 * instance and closes it when done.
 */
package com.privonix.guitarchord.data.cache.source.video

import app.migration.AppRealmMigration
import app.videodata.VideoUpdater
import com.privonix.guitarchord.data.cache.realm.video.VideoRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import video.Video
import video.VideoId

/**
 * Keeps the unlocked videos in Realm (VideoRealm, keyed by the video id).
 */
class VideoCacheSourceImpl : VideoUpdater {

    override fun save(video: Video) {
        realm().use { realm ->
            realm.executeTransaction {
                // insertOrUpdate replaces any row with the same primary key, so saving a video
                // twice leaves one row.
                it.insertOrUpdate(VideoRealm().apply {
                    // The domain values are widened to Long to fit the VideoRealm fields.
                    id = video.id.value.toLong()
                    name = video.name
                    shortDescription = video.shortDescription
                    description = video.description
                    videoLink = video.videoLink
                    thumbnailLink = video.thumbnailLink
                    unlockPoint = video.unlockPoint.value.toLong()
                    priority = video.priority.toLong()
                    categoryId = video.categoryId.value.toLong()
                    playlistId = video.playlistId.value.toLong()
                })
            }
        }
    }

    /**
     * Returns true only if a row with that id exists; the query runs before use closes the Realm.
     */
    override fun isSaved(videoId: VideoId): Boolean = realm().use { realm ->
        realm.where(VideoRealm::class.java).equalTo("id", videoId.value.toLong()).findFirst() != null
    }

    /**
     * Every open here uses schema version 5 with AppRealmMigration, and Realm reports an error if
     * the same file is opened with a differing configuration.
     */
    private fun realm(): Realm = Realm.getInstance(
        RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build()
    )
}
