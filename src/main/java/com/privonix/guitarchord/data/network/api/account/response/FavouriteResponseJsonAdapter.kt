/*
 * Reads and writes FavouriteResponse as an object with the single key is_favourite, which must be
 * present and non-null; other keys are skipped.
 */
package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouriteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteResponse>() {
    private val options = JsonReader.Options.of("is_favourite")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isFavourite")

    override fun fromJson(reader: JsonReader): FavouriteResponse {
        var isFavourite: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, and the error from unexpectedNull names both
                // the property and the JSON key.
                0 -> isFavourite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavourite", "is_favourite", reader)
                -1 -> {
                    // selectName left the unknown name unread, so it is consumed before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key ends in missingProperty's exception, but only after the whole object is
        // read.
        return FavouriteResponse(isFavourite ?: throw Util.missingProperty("isFavourite", "is_favourite", reader))
    }

    override fun toJson(writer: JsonWriter, value: FavouriteResponse?) {
        // Null values are refused here; a nullSafe() wrapper writes them as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("is_favourite")
        booleanAdapter.toJson(writer, value.isFavourite)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavouriteResponse)"
}
