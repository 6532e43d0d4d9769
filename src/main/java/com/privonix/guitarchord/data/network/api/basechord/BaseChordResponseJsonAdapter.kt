/*
 * Maps the seven keys of a song object onto BaseChordResponse. fromJson reads keys in any order
 * into nullable locals and rejects a JSON null immediately. After the closing brace it rejects any
 * key that never appeared, so a song lacking even link fails the whole songs list. toJson writes
 * the same seven keys back, including artis for artist, so a round trip keeps the server's
 * spelling.
 */
package com.privonix.guitarchord.data.network.api.basechord

import app.chords.ChordEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseChordResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseChordResponse>() {
  /**
   * Positions 0 to 6 are the when branches below; artis sits at 2 and feeds artist.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "artis", "album",
      "status", "patch", "link")

  /**
   * Primitive adapters are used for id and patch, so each JSON value must be a number that fits
   * Long or Int respectively.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * status is decoded by whatever adapter the Moshi instance holds for ChordEvent.
   */
  private val statusAdapter: JsonAdapter<ChordEvent> = moshi.adapter(ChordEvent::class.java,
      emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "patch")

  override fun fromJson(reader: JsonReader): BaseChordResponse {
    var id: Long? = null
    var name: String? = null
    var artist: String? = null
    var album: String? = null
    var status: ChordEvent? = null
    var patch: Int? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Errors name the Kotlin property and the JSON key separately, e.g. artist and artis.
        2 -> artist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist", "artis",
            reader)
        3 -> album = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("album", "album",
            reader)
        4 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        5 -> patch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patch", "patch",
            reader)
        6 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are dropped, so toJson never writes them back.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in field order, so an object missing both album and link reports album.
    return BaseChordResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        artist = artist ?: throw Util.missingProperty("artist", "artis", reader),
        album = album ?: throw Util.missingProperty("album", "album", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        patch = patch ?: throw Util.missingProperty("patch", "patch", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseChordResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("artis")
    stringAdapter.toJson(writer, value.artist)
    writer.name("album")
    stringAdapter.toJson(writer, value.album)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("patch")
    intAdapter.toJson(writer, value.patch)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BaseChordResponse)"
}
