/*
 * Reads and writes SinglePopularSongResponse as a flat JSON object with six required keys. A long
 * adapter handles id, an int adapter handles count, and one string adapter covers the four text
 * fields, with "artis" as the key for the artist property. fromJson gathers values into nullable
 * locals as keys arrive, skips unknown keys, and then checks every field before calling the
 * constructor. toJson writes all six keys in a fixed order.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SinglePopularSongResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SinglePopularSongResponse>() {
    /**
     * Each key's index here is its branch number in fromJson, from 0 for id to 5 for count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "artis", "album", "link", "count")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    /**
     * One adapter reads and writes name, artist, album and link; its "name" label is used only in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * count is read as an Int, so a number outside the Int range or with a fraction is rejected by
     * the reader instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SinglePopularSongResponse {
        var id: Long? = null
        var name: String? = null
        var artis: String? = null
        var album: String? = null
        var link: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Errors here cite both names: the property artist and the JSON key artis.
                2 -> artis = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("artist", "artis", reader)
                3 -> album = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("album", "album", reader)
                4 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                5 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so an object missing both id and count reports id
        // first.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (artis == null) {
            throw Util.missingProperty("artist", "artis", reader)
        }
        if (album == null) {
            throw Util.missingProperty("album", "album", reader)
        }
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        if (count == null) {
            throw Util.missingProperty("count", "count", reader)
        }
        // The local artis feeds the artist parameter, matching the key mapping that toJson writes
        // back.
        return SinglePopularSongResponse(
            id = id,
            name = name,
            artist = artis,
            album = album,
            link = link,
            count = count,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SinglePopularSongResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("artis")
        stringAdapter.toJson(writer, value_.artist)
        writer.name("album")
        stringAdapter.toJson(writer, value_.album)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * 47 is 21 for the prefix, 25 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SinglePopularSongResponse").append(')')
    }
}
