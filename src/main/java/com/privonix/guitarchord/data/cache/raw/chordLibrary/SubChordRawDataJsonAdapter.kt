/*
 * Converts SubChordRawData to and from a JSON object with required keys "name" and "ways". The
 * ways array is read element by element through a list adapter that Moshi builds for
 * ChordTechniqueRawData. Reading accepts keys in any order and ignores extra keys. It then rejects
 * a missing or null field with an error naming both the property and the JSON key.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubChordRawDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubChordRawData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "ways")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Each array element is handed to the ChordTechniqueRawData adapter; an empty array gives an
   * empty list, not an error.
   */
  private val listOfChordTechniqueRawDataAdapter: JsonAdapter<List<ChordTechniqueRawData>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ChordTechniqueRawData::class.java),
        emptySet(), "ways")

  override fun fromJson(reader: JsonReader): SubChordRawData {
    var name: String? = null
    var ways: List<ChordTechniqueRawData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
        // Duplicate keys are not rejected; the last occurrence wins.
        when (reader.selectName(options)) {
            0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                "name", reader)
            1 -> ways = listOfChordTechniqueRawDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("ways", "ways", reader)
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Validation happens only here, after endObject, so the error path points past the whole
    // object.
    return SubChordRawData(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        ways = ways ?: throw Util.missingProperty("ways", "ways", reader)
    )
  }

  /**
   * Writes name, then ways; each technique in the list goes out as an object with "p" and "f".
   */
  override fun toJson(writer: JsonWriter, value: SubChordRawData?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("ways")
    listOfChordTechniqueRawDataAdapter.toJson(writer, value.ways)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("SubChordRawData").append(')') }
}
