/*
 * Converts between WeeklyPopularSongResponse and a JSON object with "start", "end" and "data" keys
 * for Moshi. fromJson walks the object's keys once, matches each against a fixed option list and
 * hands the value to a String adapter or a list adapter, both fetched from the Moshi instance at
 * construction. It builds the response only after the object is closed. All three fields are
 * required, so a null value or a missing key throws. toJson writes the same keys in a fixed order.
 */
package com.privonix.guitarchord.data.network.api.popularSong

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeeklyPopularSongResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeeklyPopularSongResponse>() {
    /**
     * Option indexes 0, 1 and 2 follow this order and must stay in step with the branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("start", "end", "data")

    /**
     * This one String adapter serves both "start" and "end"; the trailing "start" is only the
     * field name passed to Moshi.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "start"
    )

    private val songListAdapter = moshi.adapter<List<SinglePopularSongResponse>>(
        Types.newParameterizedType(
            List::class.java, SinglePopularSongResponse::class.java
        ), emptySet(), "data"
    )

    override fun toString(): String = "GeneratedJsonAdapter(WeeklyPopularSongResponse)"

    override fun fromJson(reader: JsonReader): WeeklyPopularSongResponse {
        var start: String? = null
        var end: String? = null
        var data: List<SinglePopularSongResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for any other key. A JSON null for a known
            // key throws at once instead of leaving the local null, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "start",
                        "start",
                        reader
                    )
                1 ->
                    end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "end",
                        "end",
                        reader
                    )
                2 ->
                    data = songListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run only after endObject. For example, a body holding "start" and
        // "data" but no "end" reads cleanly and then fails here with missingProperty for "end".
        return WeeklyPopularSongResponse(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value is refused outright; writing nulls needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: WeeklyPopularSongResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        stringAdapter.toJson(writer, value.start)
        writer.name("end")
        stringAdapter.toJson(writer, value.end)
        writer.name("data")
        songListAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
