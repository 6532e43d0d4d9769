/*
 * Maps between RoundResponse and a JSON object whose "tab" array holds IntroTabsResponse entries,
 * the same element type that IntroResponse uses. Unlike IntroResponseJsonAdapter, this adapter
 * allows a missing or null "tab", which yields null tabs. Other keys are skipped. toJson writes
 * the single "tab" key.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoundResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RoundResponse>() {
    private val options = JsonReader.Options.of("tab")
    /**
     * The "tabs" argument is the Kotlin property name, while the JSON key is "tab" in options.
     */
    private val tabsAdapter = moshi.adapter<List<IntroTabsResponse>>(Types.newParameterizedType(List::class.java, IntroTabsResponse::class.java), setOf(), "tabs")

    override fun toString(): String = "GeneratedJsonAdapter(RoundResponse)"
    override fun fromJson(reader: JsonReader): RoundResponse {
        var tabs: List<IntroTabsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Without an unexpectedNull check, a JSON null here is stored as null tabs.
                0 -> tabs = tabsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoundResponse(
                tabs = tabs
        )
    }
    /**
     * Throws on a null value; the nullSafe() wrapper handles null rounds.
     */
    override fun toJson(writer: JsonWriter, value: RoundResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tab")
        tabsAdapter.toJson(writer, value.tabs)
        writer.endObject()
    }
}
