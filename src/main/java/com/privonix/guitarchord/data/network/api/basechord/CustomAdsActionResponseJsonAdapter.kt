/*
 * Converts CustomAdsActionResponse to and from a JSON object with type and uri keys. fromJson
 * reads both into nullable locals, throws when either is null or absent, and skips any other key;
 * toJson writes type then uri.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomAdsActionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomAdsActionResponse>() {
  /**
   * Index 0 is type and 1 is uri, matching the branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "uri")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uri")

  override fun fromJson(reader: JsonReader): CustomAdsActionResponse {
    var type: Int? = null
    var uri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // type goes through the primitive Int adapter, so it must be a JSON number within Int
        // range.
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is judged after endObject, so {"uri":"x"} is read fully and then fails for type.
    return CustomAdsActionResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomAdsActionResponse?) {
    // Null values are refused here; callers needing nullable output wrap the adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CustomAdsActionResponse)"
}
