/*
 * A Moshi adapter between LyricsResponse and a JSON object with a "name" string and a "lyrics"
 * array. Each array element is decoded by whatever adapter the Moshi instance supplies for
 * LineResponse. Both fields are optional: a missing or null key leaves the property null, and
 * unknown keys are skipped. toJson writes "name" and then "lyrics" for every non-null value.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LyricsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LyricsResponse>() {
    private val options = JsonReader.Options.of("name", "lyrics")
    private val nameAdapter = moshi.adapter<String>(String::class.java, setOf(), "name")
    /**
     * Types.newParameterizedType keeps the element type, so the list holds LineResponse objects
     * and not raw maps.
     */
    private val lyricsAdapter = moshi.adapter<List<LineResponse>>(Types.newParameterizedType(List::class.java, LineResponse::class.java), setOf(), "lyrics")

    override fun toString(): String = "GeneratedJsonAdapter(LyricsResponse)"
    override fun fromJson(reader: JsonReader): LyricsResponse {
        var name: String? = null
        var lyrics: List<LineResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                // A null or absent "lyrics" gives a null list, not an empty one, so callers must
                // tell the two apart.
                1 -> lyrics = lyricsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LyricsResponse(
                name = name,
                lyrics = lyrics
        )
    }
    /**
     * Refuses a null value; use nullSafe() to write nullable lyrics.
     */
    override fun toJson(writer: JsonWriter, value: LyricsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("lyrics")
        lyricsAdapter.toJson(writer, value.lyrics)
        writer.endObject()
    }
}
