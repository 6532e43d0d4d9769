/*
 * Reads and writes ChordLibraryRawData as a JSON object with one required key, "EBGDAE", whose
 * list value goes through a list adapter that Moshi builds from the ChordRawData adapter. fromJson
 * accepts keys in any order and skips unknown ones. It builds the result only after the object is
 * closed, so a missing or null list fails with an error that carries the reader path.
 */
package com.privonix.guitarchord.data.cache.raw.chordLibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChordLibraryRawDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChordLibraryRawData>() {

  /**
   * Name table for selectName: it returns 0 for "EBGDAE" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EBGDAE")

  private val listOfChordRawDataAdapter: JsonAdapter<List<ChordRawData>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ChordRawData::class.java),
        emptySet(), "forEBGDAE")

  override fun fromJson(reader: JsonReader): ChordLibraryRawData {
    var forEBGDAE: List<ChordRawData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // An explicit JSON null fails here; if the key appears twice, the later list replaces
            // the earlier one.
            0 -> forEBGDAE = listOfChordRawDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forEBGDAE", "EBGDAE", reader)
            -1 -> {
                // Unknown keys are consumed name first, then value, so the loop stays aligned on
                // the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    return ChordLibraryRawData(forEBGDAE ?: throw Util.missingProperty("forEBGDAE",
        "EBGDAE", reader))
  }

  override fun toJson(writer: JsonWriter, value: ChordLibraryRawData?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EBGDAE")
    listOfChordRawDataAdapter.toJson(writer, value.forEBGDAE)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ChordLibraryRawData").append(')') }
}
