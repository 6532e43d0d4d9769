/*
 * Reads and writes WarningMessageResponse as a JSON object with keys en and mm, both required
 * non-null strings. fromJson collects values into nullable locals, skips unknown keys, and checks
 * for missing keys only after endObject; toJson writes en and then mm.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WarningMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WarningMessageResponse>() {

    /**
     * Index 0 maps to english and index 1 to myanmar in the when inside fromJson, so this order
     * must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("en", "mm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "english")

    override fun fromJson(reader: JsonReader): WarningMessageResponse {
        var english: String? = null
        var myanmar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // One String delegate serves both keys; {"en": null} throws at once with a
                    // message naming english and en.
                    english = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("english", "en", reader)
                }
                1 -> {
                    myanmar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myanmar", "mm", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"en":"a"} the loop ends normally and missingProperty is thrown here for myanmar.
        return WarningMessageResponse(
            english = english ?: throw Util.missingProperty("english", "en", reader),
            myanmar = myanmar ?: throw Util.missingProperty("myanmar", "mm", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WarningMessageResponse?
    ) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("en")
        stringAdapter.toJson(writer, value.english)
        writer.name("mm")
        stringAdapter.toJson(writer, value.myanmar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WarningMessageResponse)"
    }
}
