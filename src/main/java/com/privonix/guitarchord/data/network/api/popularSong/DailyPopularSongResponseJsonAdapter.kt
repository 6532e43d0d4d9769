/*
 * Reads and writes DailyPopularSongResponse as a JSON object with a "date" string and a "data"
 * array of song entries, the array going through a list adapter. Keys may come in any order and
 * unknown ones are skipped. Both values must be non-null and present before the object is built.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class DailyPopularSongResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DailyPopularSongResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Types.newParameterizedType builds the List<SinglePopularSongResponse> type, so Moshi returns
     * a list adapter that reads each element with the element type's adapter.
     */
    private val songListAdapter: JsonAdapter<List<SinglePopularSongResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SinglePopularSongResponse::class.java
            ), emptySet(), "data"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DailyPopularSongResponse {
        var date: String? = null
        var data: List<SinglePopularSongResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                // An empty array is accepted and gives an empty song list; only a null value or a
                // missing key fails.
                1 -> data = songListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is checked after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return DailyPopularSongResponse(
            date = date,
            data = data,
        )

    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DailyPopularSongResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("data")
        songListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 46 is the exact length: a 21-character prefix, a 24-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DailyPopularSongResponse").append(')')
    }
}
