/*
 * Moshi adapter that maps AddSongsToFavouriteRequest.songIds to the JSON key "data" and leaves the
 * list itself to a List<Int> adapter. fromJson keeps only that key, skips all others, and fails if
 * the value is null or absent. toJson writes an object with one member.
 */
package com.privonix.guitarchord.data.network.api.account.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AddSongsToFavouriteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddSongsToFavouriteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The boxed Integer class is the element type because a parameterized List type needs an object
   * class, not primitive int.
   */
  private val listAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "data")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AddSongsToFavouriteRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): AddSongsToFavouriteRequest {
    var songIds: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"data":[1,2]}, songIds becomes [1, 2]; {"data":null} throws unexpectedNull straight
        // away.
        0 -> songIds = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddSongsToFavouriteRequest(
        songIds = songIds ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AddSongsToFavouriteRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.songIds)
    writer.endObject()
  }
}
