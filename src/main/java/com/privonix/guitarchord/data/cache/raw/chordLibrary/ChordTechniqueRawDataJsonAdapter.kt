/*
 * Reads and writes ChordTechniqueRawData as a JSON object with two required string keys: "p" for
 * position and "f" for finger. One string adapter serves both fields. Keys may arrive in any
 * order, unknown keys are skipped, and both values are checked for presence only after the whole
 * object is consumed.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChordTechniqueRawDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChordTechniqueRawData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("p", "f")

  /**
   * Used for both "p" and "f", since both hold plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "position")

  override fun fromJson(reader: JsonReader): ChordTechniqueRawData {
    var position: String? = null
    var finger: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // Values stay raw strings here; splitting the comma-separated position and reading
            // finger digits happens later, in toChordTechnique.
            0 -> position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                "p", reader)
            1 -> finger = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finger", "f",
                reader)
            -1 -> {
                // Skipping the whole value also discards nested arrays or objects under unknown
                // keys.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Example: {"p":"x,3,2,0,1,0"} alone leaves finger null and throws missingProperty naming "f".
    return ChordTechniqueRawData(
        position = position ?: throw Util.missingProperty("position", "p", reader),
        finger = finger ?: throw Util.missingProperty("finger", "f", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChordTechniqueRawData?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("p")
    stringAdapter.toJson(writer, value.position)
    writer.name("f")
    stringAdapter.toJson(writer, value.finger)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("ChordTechniqueRawData").append(')') }
}
