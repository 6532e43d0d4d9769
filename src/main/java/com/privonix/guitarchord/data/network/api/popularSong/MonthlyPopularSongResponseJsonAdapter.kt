/*
 * Converts MonthlyPopularSongResponse to and from a JSON object with the keys "start", "end" and
 * "data". One string adapter serves both date fields, and a list adapter handles the song array.
 * Reading accepts keys in any order, skips unknown ones and throws if any of the three is null or
 * absent. Writing emits start, end and data in that order and refuses a null value.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MonthlyPopularSongResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonthlyPopularSongResponse>() {
    /**
     * Positions 0, 1 and 2 here select the start, end and data branches in fromJson, so reordering
     * this list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "data")

    /**
     * This adapter is shared by start and end; its "start" label only affects error messages, not
     * which field it reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "start")
    private val songListAdapter: JsonAdapter<List<SinglePopularSongResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SinglePopularSongResponse::class.java
        ), emptySet(), "data"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MonthlyPopularSongResponse {
        var start: String? = null
        var end: String? = null
        var data: List<SinglePopularSongResponse>? = null
        reader.beginObject()
        // For example, {"end":"b","start":"a","data":[],"x":1} fills end, then start, then data,
        // and skips x through skipName and skipValue.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> end =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("end", "end", reader)
                2 -> data =
                    songListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked in declaration order, so an object lacking both start and end
        // reports start.
        if (start == null) {
            throw Util.missingProperty("start", "start", reader)
        }
        if (end == null) {
            throw Util.missingProperty("end", "end", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return MonthlyPopularSongResponse(
            start = start,
            end = end,
            data = data,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MonthlyPopularSongResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("data")
        songListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 48 equals 21 for the prefix, 26 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MonthlyPopularSongResponse").append(')')
    }
}
