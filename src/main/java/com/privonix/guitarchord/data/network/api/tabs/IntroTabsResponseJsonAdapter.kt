/*
 * A Moshi adapter between IntroTabsResponse and a JSON object with optional "chord" and "pitch"
 * keys. Unlike the required-field adapters, it has no null or presence checks. A key that is
 * absent or null leaves its property null, and unknown keys are skipped. toJson writes both keys
 * every time.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntroTabsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IntroTabsResponse>() {
    private val options = JsonReader.Options.of("chord", "pitch")
    private val chordAdapter = moshi.adapter<String>(String::class.java, setOf(), "chord")
    /**
     * javaObjectType requests the boxed Integer, so a JSON null pitch reads as null instead of
     * failing.
     */
    private val pitchAdapter = moshi.adapter<Int>(Int::class.javaObjectType, setOf(), "pitch")

    override fun toString(): String = "GeneratedJsonAdapter(IntroTabsResponse)"
    override fun fromJson(reader: JsonReader): IntroTabsResponse {
        var chord: String? = null
        var pitch: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result is kept as is, and a key given twice keeps its last value.
                0 -> chord = chordAdapter.fromJson(reader)
                1 -> pitch = pitchAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields an entry whose chord and pitch are both null.
        return IntroTabsResponse(
                chord = chord,
                pitch = pitch
        )
    }
    override fun toJson(writer: JsonWriter, value: IntroTabsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chord")
        chordAdapter.toJson(writer, value.chord)
        writer.name("pitch")
        pitchAdapter.toJson(writer, value.pitch)
        writer.endObject()
    }
}
