/*
 * Converts ChordRawData to and from a JSON object with required keys "name" and "childs"; the
 * latter maps to the children property. Reading keeps both values in local nullable slots while
 * looping over keys in any order, then checks them once the object is closed. Writing always emits
 * both keys, name first.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChordRawDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChordRawData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "childs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfSubChordRawDataAdapter: JsonAdapter<List<SubChordRawData>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, SubChordRawData::class.java),
        emptySet(), "children")

  override fun fromJson(reader: JsonReader): ChordRawData {
    var name: String? = null
    var children: List<SubChordRawData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // A key that is present but null throws unexpectedNull, which is distinct from the
            // missingProperty error raised below when the key never appears.
            0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                "name", reader)
            1 -> children = listOfSubChordRawDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("children", "childs", reader)
            -1 -> {
                // Extra keys are dropped silently, so they do not survive a read-then-write round
                // trip.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Example: {"name":"C"} with no "childs" reaches here with children still null and throws
    // missingProperty for "childs".
    return ChordRawData(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        children = children ?: throw Util.missingProperty("children", "childs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChordRawData?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // The JSON key must be "childs" rather than the property name, or fromJson would not read it
    // back.
    writer.name("childs")
    listOfSubChordRawDataAdapter.toJson(writer, value.children)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ChordRawData").append(')') }
}
