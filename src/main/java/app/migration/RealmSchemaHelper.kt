package app.migration

import app.chords.BaseChord
import app.chords.ChordEvent
import model.ChordEntity
import io.realm.FieldAttribute
import io.realm.z0_2

/**
 * Creates the Realm schema for migrations and maps stored chords to song models.
 */
object RealmSchemaHelper {
    /**
     * Each block checks whether a class or field already exists before adding it, so a second run
     * on the same schema adds nothing twice.
     */
    fun applyRealmSchema(schema: z0_2) {
        // Only an existing SongRealm gets the lyric field. A missing SongRealm is skipped, not
        // created.
        var temp = schema.b("SongRealm")
        // -1 means the column does not exist yet
        if (null != temp && temp.b.g("lyric") == -1L) {
            temp.a("lyric", String::class.java, FieldAttribute.REQUIRED)
        }

        // Whether TabsRealm exists decides for all five classes below. The helper classes are
        // created first because TabsRealm takes them as arguments.
        if (null == (schema.b("TabsRealm"))) {
            val tabsItem = schema.a("IntroTabsRealm")
                .a("chord", String::class.java)
                .a("pitch", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
            // The same tabsItem class is used here and again for TabsRealm below.
            val intro = schema.a("IntroRealm").b("tabs", tabsItem)
                .a("repeat", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
            val line = schema.a("LineRealm").a("line", String::class.java)
            val lyric = schema.a("LyricsRealm").a("name", String::class.java)
                .b("lyrics", line)
            schema.a("TabsRealm")
                .a("id", Long::class.java,FieldAttribute.REQUIRED)
                .a("composer", String::class.java)
                .a("key", String::class.java)
                .a("capo", Int::class.java, FieldAttribute.REQUIRED)
                .c(intro)
                .b("round", tabsItem)
                .b("body", lyric)
                .a("version", Int::class.java, FieldAttribute.REQUIRED)
                .a("transpose", Int::class.java, FieldAttribute.REQUIRED)
                .a("scrollSpeed", Int::class.java, FieldAttribute.REQUIRED)
        }
        temp = schema.b("SearchHistoryRealm")
        if (null == temp) {
            schema.a("SearchHistoryRealm")
                .a("searchHistoryId", String::class.java, FieldAttribute.REQUIRED)
                .a("keyword", String::class.java, FieldAttribute.REQUIRED)
                .a("date", Long::class.java, FieldAttribute.REQUIRED)
        }
        temp = schema.b("VideoRealm")
        if (null == temp) {
            schema.a("VideoRealm")
                .a("id", Long::class.java, FieldAttribute.REQUIRED)
                .a("name", String::class.java, FieldAttribute.REQUIRED)
                .a("shortDescription", String::class.java, FieldAttribute.REQUIRED)
                .a("description", String::class.java, FieldAttribute.REQUIRED)
                .a("videoLink", String::class.java, FieldAttribute.REQUIRED)
                .a("thumbnailLink", String::class.java, FieldAttribute.REQUIRED)
                .a("unlockPoint", Long::class.java, FieldAttribute.REQUIRED)
                .a("priority", Long::class.java, FieldAttribute.REQUIRED)
                .a("categoryId", Long::class.java, FieldAttribute.REQUIRED)
                .a("playlistId", Long::class.java, FieldAttribute.REQUIRED)
        }
        temp = schema.b("SongVisitedByUserRealm")
        if (null == temp) {
            // songId is the only field here with PRIMARY_KEY, and lastVisitedAt is the only one
            // without REQUIRED.
            schema.a("SongVisitedByUserRealm")
                .a("songId", Long::class.java, FieldAttribute.PRIMARY_KEY)
                .a("lastVisitedAt", String::class.java)
                .a("visitedCount", Long::class.java, FieldAttribute.REQUIRED)
        }
    }

    /**
     * A null id throws NullPointerException. Missing text fields become empty strings, a missing
     * patch becomes 0, and lyric is passed through as it is.
     */
    fun toSongModel(source: ChordEntity): BaseChord {
        return BaseChord(
            id = source.id()!!,
            name = source.name() ?: "",
            uiArtist = source.artist() ?: "",
            imageUrl = source.album() ?: "",
            link = source.link() ?: "",
            loaderState = ChordEvent.Idle,
            patch = source.patch() ?: 0,
            isFavourite = source.favourite().toBoolean(),
            lyric = source.lyric()
        )
    }
}
