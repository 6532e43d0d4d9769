/*
 * Brings an older Realm schema up to date by adding the lyric field and any missing classes, and
 * converts a stored ChordEntity into a BaseChord. Each step in applyRealmSchema first looks for
 * the class or field it adds, so a schema that already has them is left as it is.
 */
package app.migration

import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.entity.ChordEntity
import io.realm.FieldAttribute
import io.realm.RealmSchema

/**
 * Creates the Realm schema for migrations and maps stored chords to song models.
 */
object RealmSchemaHelper {
    fun applyRealmSchema(schema: RealmSchema) {
        var temp = schema.get("SongRealm")
        // The lyric field is added only to an existing SongRealm that lacks it; being REQUIRED, it
        // is a non-null string.
        if (null != temp && !temp.hasField("lyric")) {
            temp.addField("lyric", String::class.java, FieldAttribute.REQUIRED)
        }

        // TabsRealm links to IntroRealm, IntroTabsRealm and LyricsRealm, so those classes are
        // created first, and only when TabsRealm itself is absent.
        if (null == (schema.get("TabsRealm"))) {
            val tabsItem = schema.create("IntroTabsRealm")
                .addField("chord", String::class.java)
                .addField("pitch", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
            // An IntroRealm pairs a list of IntroTabsRealm items with a required repeat count;
            // LyricsRealm below groups LineRealm entries under a name.
            val intro = schema.create("IntroRealm").addRealmListField("tabs", tabsItem)
                .addField("repeat", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
            val line = schema.create("LineRealm").addField("line", String::class.java)
            val lyric = schema.create("LyricsRealm").addField("name", String::class.java)
                .addRealmListField("lyrics", line)
            schema.create("TabsRealm")
                .addField("id", Long::class.java,FieldAttribute.REQUIRED)
                .addField("composer", String::class.java)
                .addField("key", String::class.java)
                .addField("capo", Int::class.java, FieldAttribute.REQUIRED)
                .addRealmObjectField("intro", intro)
                .addRealmListField("round", tabsItem)
                .addRealmListField("body", lyric)
                .addField("version", Int::class.java, FieldAttribute.REQUIRED)
                .addField("transpose", Int::class.java, FieldAttribute.REQUIRED)
                .addField("scrollSpeed", Int::class.java, FieldAttribute.REQUIRED)
        }
        temp = schema.get("SearchHistoryRealm")
        if (null == temp) {
            schema.create("SearchHistoryRealm")
                .addField("searchHistoryId", String::class.java, FieldAttribute.REQUIRED)
                .addField("keyword", String::class.java, FieldAttribute.REQUIRED)
                .addField("date", Long::class.java, FieldAttribute.REQUIRED)
        }
        temp = schema.get("VideoRealm")
        if (null == temp) {
            // Every VideoRealm field is REQUIRED, so none of them may be null.
            schema.create("VideoRealm")
                .addField("id", Long::class.java, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("shortDescription", String::class.java, FieldAttribute.REQUIRED)
                .addField("description", String::class.java, FieldAttribute.REQUIRED)
                .addField("videoLink", String::class.java, FieldAttribute.REQUIRED)
                .addField("thumbnailLink", String::class.java, FieldAttribute.REQUIRED)
                .addField("unlockPoint", Long::class.java, FieldAttribute.REQUIRED)
                .addField("priority", Long::class.java, FieldAttribute.REQUIRED)
                .addField("categoryId", Long::class.java, FieldAttribute.REQUIRED)
                .addField("playlistId", Long::class.java, FieldAttribute.REQUIRED)
        }
        temp = schema.get("SongVisitedByUserRealm")
        if (null == temp) {
            // songId is the primary key, so there is one row per song; lastVisitedAt has no
            // REQUIRED attribute and may be null.
            schema.create("SongVisitedByUserRealm")
                .addField("songId", Long::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("lastVisitedAt", String::class.java)
                .addField("visitedCount", Long::class.java, FieldAttribute.REQUIRED)
        }
    }

    /**
     * Uses empty strings and a zero patch for null fields, starts every chord in the Idle state,
     * and throws NullPointerException when source.id is null.
     */
    fun toSongModel(source: ChordEntity): BaseChord {
        return BaseChord(
            id = ChordId(source.id!!),
            name = source.name ?: "",
            artist = source.artis ?: "",
            album = source.album ?: "",
            link = source.img ?: "",
            status = ChordEvent.Idle,
            patch = source.patch ?: 0,
            isFavourite = source.fav.toBoolean(),
            lyric = source.lyric
        )
    }
}
