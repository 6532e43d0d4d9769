/*
 * Reads and writes IntroResponse as a JSON object with "tab" and "repeat" keys. fromJson gathers
 * each known key into a local, skips all others and builds the result after closing the object.
 * Both keys must be present and non-null or it throws, and each error names both the Kotlin
 * property ("tabs") and the JSON key ("tab"). toJson writes both keys in a fixed order.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IntroResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IntroResponse>() {
    private val options = JsonReader.Options.of("tab", "repeat")
    /**
     * The list adapter decodes each element with whatever adapter the Moshi instance supplies for
     * IntroTabsResponse.
     */
    private val tabsAdapter = moshi.adapter<List<IntroTabsResponse>>(Types.newParameterizedType(List::class.java, IntroTabsResponse::class.java), setOf(), "tabs")
    /**
     * Int::class.java asks Moshi for the primitive int type, while IntroTabsResponseJsonAdapter
     * uses the boxed type, which accepts null.
     */
    private val repeatAdapter = moshi.adapter<Int>(Int::class.java, setOf(), "repeat")

    override fun toString(): String = "GeneratedJsonAdapter(IntroResponse)"
    override fun fromJson(reader: JsonReader): IntroResponse {
        var tabs: List<IntroTabsResponse>? = null
        var repeat: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "tab" or "repeat" fails here, while an absent one fails later when the
                // object is built.
                0 -> tabs = tabsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabs",
                        "tab", reader)
                1 -> repeat = repeatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat",
                        "repeat", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntroResponse(
                    tabs = tabs ?: throw Util.missingProperty("tabs", "tab", reader),
        repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader)
        )
    }
    /**
     * Throws on a null value; callers that may pass null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: IntroResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tab")
        tabsAdapter.toJson(writer, value.tabs)
        writer.name("repeat")
        repeatAdapter.toJson(writer, value.repeat)
        writer.endObject()
    }
}
