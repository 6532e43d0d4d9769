/*
 * Reads and writes VideoPlaylistResponse as an object with six keys, four of them integers and two
 * strings, all required and non-null. Reading collects each value in a nullable local as its key
 * appears, in any order. After endObject every local is checked, and unknown keys are skipped.
 * Writing emits the six keys in the order of options.
 */
package com.privonix.guitarchord.data.network.api.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoPlaylistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPlaylistResponse>() {
    /**
     * This order fixes the indexes that selectName returns, from 0 for id through 5 for
     * category_priority.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "priority", "category_id", "category_name", "category_priority"
    )
    /**
     * One int adapter is used for id, priority, category_id and category_priority.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One string adapter is used for name and category_name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): VideoPlaylistResponse {
        var id: Int? = null
        var name: String? = null
        var priority: Int? = null
        var categoryId: Int? = null
        var categoryName: String? = null
        var categoryPriority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                // Errors carry both the Kotlin name and the JSON key, for example categoryId and
                // category_id.
                3 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
                4 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName", "category_name", reader)
                5 -> categoryPriority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryPriority", "category_priority", reader)
                -1 -> {
                    // selectName returned -1 without reading the name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in argument order, so an object lacking both category_name and
        // category_priority reports category_name first.
        return VideoPlaylistResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
            categoryName = categoryName ?: throw Util.missingProperty("categoryName", "category_name", reader),
            categoryPriority = categoryPriority ?: throw Util.missingProperty("categoryPriority", "category_priority", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoPlaylistResponse?) {
        // Refuses null; wrap the adapter in nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        // Kotlin names map back to the snake_case keys, the same ones that options reads.
        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)
        writer.name("category_name")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("category_priority")
        intAdapter.toJson(writer, value.categoryPriority)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoPlaylistResponse)"
}
