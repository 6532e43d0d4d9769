/*
 * Reads and writes NetworkTimeResponse through Moshi, handling a single required dateTime string.
 * fromJson skips every other name in the object, so extra fields are ignored, and it fails if
 * dateTime is null or absent. toJson writes only that one field.
 */
package com.privonix.guitarchord.data.network.api.time.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkTimeResponse>() {

    public override fun toString(): String = "GeneratedJsonAdapter(NetworkTimeResponse)"

    private val options: JsonReader.Options = JsonReader.Options.of("dateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateTime")

    override fun fromJson(reader: JsonReader): NetworkTimeResponse {
        var dateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, before the missing-property check below runs. The
                // two errors therefore tell a null value apart from an absent name. If dateTime
                // appears more than once, the last value read wins.
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NetworkTimeResponse(
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkTimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.endObject()
    }
}
