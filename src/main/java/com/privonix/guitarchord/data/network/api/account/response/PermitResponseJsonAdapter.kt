/*
 * Reads and writes PermitResponse, the permit object of the account reply, and maps expire_date to
 * expireDate. id, title and description are required and non-null. expire_date may be missing, and
 * whatever its date adapter returns, null included, is kept as it is. Unknown keys are skipped.
 */
package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class PermitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PermitResponse>() {
    private val options = JsonReader.Options.of("id", "title", "description", "expire_date")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One string adapter serves both title and description.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * The type is nullable, so whatever this adapter returns is stored without a null check.
     */
    private val dateAdapter = moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "expireDate")

    override fun fromJson(reader: JsonReader): PermitResponse {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var expireDate: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws here, while an absent key throws only
                // after endObject.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> expireDate = dateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":3,"title":"t","description":"d"} gives an expireDate of null, while
        // dropping "title" throws missingProperty for title.
        return PermitResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            expireDate = expireDate
        )
    }

    override fun toJson(writer: JsonWriter, value: PermitResponse?) {
        // Writing refuses a null value; a nullSafe() wrapper is needed to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("expire_date")
        // The date is written through the same adapter that reads it.
        dateAdapter.toJson(writer, value.expireDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PermitResponse)"
}
