/*
 * Reads and writes TabsResponse as a JSON object through Moshi. fromJson walks the object's names,
 * matches each one against options by index and decodes it with the adapter built for that field's
 * type. Once the object closes, it checks that every required field appeared. toJson names all ten
 * fields in a fixed order. The adapters are built once in the constructor from the given Moshi and
 * are reused on every call.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TabsResponse>() {

    public override fun toString(): String = "GeneratedJsonAdapter(TabsResponse)"

    /**
     * A name's position in this list is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Inserting a name here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "artist",
            "composer",
            "key",
            "capo",
            "intro",
            "round",
            "body",
            "version")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    /**
     * The last argument only names the field in error messages. This one String adapter serves
     * both name and artist.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "composer")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null can come back as null. version uses
     * the primitive int adapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "capo")

    private val nullableIntroAdapter: JsonAdapter<IntroResponse?> =
            moshi.adapter(IntroResponse::class.java, emptySet(), "intro")

    private val nullableRoundAdapter: JsonAdapter<RoundResponse?> =
            moshi.adapter(RoundResponse::class.java, emptySet(), "round")

    /**
     * Types.newParameterizedType builds List<LyricsResponse>, so the elements are decoded as
     * LyricsResponse instead of generic maps.
     */
    private val nullableLyricsListAdapter: JsonAdapter<List<LyricsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LyricsResponse::class.java),
            emptySet(), "body")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "version")

    override fun fromJson(reader: JsonReader): TabsResponse {
        // Every local starts as null, so a null after the loop means the name never appeared. If a
        // name appears twice, the later value overwrites the earlier one.
        var id: Long? = null
        var name: String? = null
        var artist: String? = null
        var composer: String? = null
        var key: String? = null
        var capo: Int? = null
        var intro: IntroResponse? = null
        var round: RoundResponse? = null
        var body: List<LyricsResponse>? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for id, name, artist or version fails at once with
            // unexpectedNull. For the other six fields a null is simply kept.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> artist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist",
                        "artist", reader)
                3 -> composer = nullableStringAdapter.fromJson(reader)
                4 -> key = nullableStringAdapter.fromJson(reader)
                5 -> capo = nullableIntAdapter.fromJson(reader)
                6 -> intro = nullableIntroAdapter.fromJson(reader)
                7 -> round = nullableRoundAdapter.fromJson(reader)
                8 -> body = nullableLyricsListAdapter.fromJson(reader)
                9 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required name that is absent fails here with missingProperty. For example,
        // {"id":1,"name":"A","artist":"B"} throws because version is missing, while absent
        // optional fields stay null.
        return TabsResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                artist = artist ?: throw Util.missingProperty("artist", "artist", reader),
                composer = composer,
                key = key,
                capo = capo,
                intro = intro,
                round = round,
                body = body,
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TabsResponse?) {
        // A null top-level value is rejected instead of being written as JSON null. Wrapping the
        // adapter with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artist")
        stringAdapter.toJson(writer, value.artist)
        writer.name("composer")
        nullableStringAdapter.toJson(writer, value.composer)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("capo")
        nullableIntAdapter.toJson(writer, value.capo)
        writer.name("intro")
        nullableIntroAdapter.toJson(writer, value.intro)
        writer.name("round")
        nullableRoundAdapter.toJson(writer, value.round)
        writer.name("body")
        nullableLyricsListAdapter.toJson(writer, value.body)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
