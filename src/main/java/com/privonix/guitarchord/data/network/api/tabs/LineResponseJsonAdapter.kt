/*
 * Converts between LineResponse and a JSON object with a single "line" key. fromJson keeps the
 * last "line" value it sees and skips any other key. An empty object gives a LineResponse whose
 * line is null.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LineResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LineResponse>() {
    private val options = JsonReader.Options.of("line")
    private val lineAdapter = moshi.adapter<String>(String::class.java, setOf(), "line")

    override fun toString(): String = "GeneratedJsonAdapter(LineResponse)"
    override fun fromJson(reader: JsonReader): LineResponse {
        var line: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made, so a JSON null line is accepted.
                0 -> line = lineAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LineResponse(
                line = line
        )
    }
    /**
     * Non-null values only; the "line" key is always written, even when its text is null.
     */
    override fun toJson(writer: JsonWriter, value: LineResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line")
        lineAdapter.toJson(writer, value.line)
        writer.endObject()
    }
}
