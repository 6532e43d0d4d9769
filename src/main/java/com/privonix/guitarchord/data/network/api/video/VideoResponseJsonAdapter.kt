/*
 * Converts between VideoResponse and a JSON object with snake_case keys, using Moshi. fromJson
 * reads the object in one pass, matches each key to a fixed name table by index and keeps each
 * value in a nullable local. It builds VideoResponse only after the object is closed, so keys may
 * come in any order. All ten properties are required and must not be null. toJson writes the same
 * ten keys back in a fixed order, and two shared adapters, one for Int and one for String, handle
 * every value.
 */
package com.privonix.guitarchord.data.network.api.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoResponse>() {

    /**
     * Each name's position here is its branch number in fromJson's when. If a name is reordered or
     * inserted, that when must change to match; for example, "unlock_point" is index 6.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "short_description",
        "description",
        "video_link",
        "thumbnail_link",
        "unlock_point",
        "priority",
        "category_id",
        "playlist_id"
    )

    /**
     * One adapter for the primitive int type, with no qualifier annotations, serves all five
     * integer fields and not just id.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Likewise, this one adapter serves all five string fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): VideoResponse {
        var id: Int? = null
        var name: String? = null
        var shortDescription: String? = null
        var description: String? = null
        var videoLink: String? = null
        var thumbnailLink: String? = null
        var unlockPoint: Int? = null
        var priority: Int? = null
        var categoryId: Int? = null
        var playlistId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once and names both the Kotlin property and the
                // JSON key. If a key appears twice, the later value replaces the earlier one.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )

                2 -> shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shortDescription", "short_description", reader
                )

                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )

                4 -> videoLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoLink", "video_link", reader
                )

                5 -> thumbnailLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thumbnailLink", "thumbnail_link", reader
                )

                6 -> unlockPoint = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "unlockPoint",
                    "unlock_point",
                    reader
                )

                7 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "priority",
                    "priority",
                    reader
                )

                8 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categoryId",
                    "category_id",
                    reader
                )

                9 -> playlistId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "playlistId",
                    "playlist_id",
                    reader
                )

                -1 -> {
                    // Unknown keys are dropped. skipName and skipValue consume the key and its
                    // whole value, including any nested object or array, so the reader stays
                    // aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object is closed before the required-field checks below, so every key has been read
        // before any missing one is reported.
        reader.endObject()

        // A key absent from the input leaves its local null, and that throws missingProperty here.
        // For example, an object without "priority" fails even when the other nine keys are all
        // present.
        return VideoResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            shortDescription = shortDescription ?: throw Util.missingProperty(
                "shortDescription",
                "short_description",
                reader
            ),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            videoLink = videoLink ?: throw Util.missingProperty("videoLink", "video_link", reader),
            thumbnailLink = thumbnailLink ?: throw Util.missingProperty(
                "thumbnailLink",
                "thumbnail_link",
                reader
            ),
            unlockPoint = unlockPoint ?: throw Util.missingProperty(
                "unlockPoint",
                "unlock_point",
                reader
            ),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            categoryId = categoryId ?: throw Util.missingProperty(
                "categoryId",
                "category_id",
                reader
            ),
            playlistId = playlistId ?: throw Util.missingProperty(
                "playlistId",
                "playlist_id",
                reader
            )
        )

    }

    override fun toJson(writer: JsonWriter, value: VideoResponse?) {
        // A null value is rejected rather than written as JSON null. Callers that need nulls must
        // wrap this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options and under the same names, so fromJson
        // reads this output back into an equal set of field values.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)

        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("short_description")
        this.stringAdapter.toJson(writer, value.shortDescription)

        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)

        writer.name("video_link")
        this.stringAdapter.toJson(writer, value.videoLink)

        writer.name("thumbnail_link")
        this.stringAdapter.toJson(writer, value.thumbnailLink)

        writer.name("unlock_point")
        this.intAdapter.toJson(writer, value.unlockPoint)

        writer.name("priority")
        this.intAdapter.toJson(writer, value.priority)

        writer.name("category_id")
        this.intAdapter.toJson(writer, value.categoryId)

        writer.name("playlist_id")
        this.intAdapter.toJson(writer, value.playlistId)

        writer.endObject()
    }

    /**
     * This fixed label is what is returned when the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoResponse)"
    }
}
