/*
 * Moshi adapter for the fieldless BaseResponse. Reading consumes one JSON object and skips every
 * member in it, and writing emits an empty object.
 */
package com.privonix.guitarchord.data.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BaseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseResponse>() {
  /**
   * No names are registered, so selectName returns -1 for every key and each key and value is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): BaseResponse {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The input content has no effect on the result, so {"x":1} and {} both yield an empty
    // BaseResponse.
    return BaseResponse()
  }

  public override fun toJson(writer: JsonWriter, value: BaseResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
