/*
 * Converts BaseChordDataResponse to and from JSON and expects an object whose songs and ads_config
 * keys are both present and non-null. fromJson passes the list to a List<BaseChordResponse>
 * adapter and the config to the AdsConfigResponse adapter, so any error inside a song or config
 * object surfaces from those adapters.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BaseChordDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseChordDataResponse>() {
  /**
   * Order must match the 0 and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("songs", "ads_config")

  private val songsAdapter: JsonAdapter<List<BaseChordResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseChordResponse::class.java),
      emptySet(), "songs")

  private val adsConfigAdapter: JsonAdapter<AdsConfigResponse> =
      moshi.adapter(AdsConfigResponse::class.java, emptySet(), "adsConfig")

  override fun fromJson(reader: JsonReader): BaseChordDataResponse {
    var songs: List<BaseChordResponse>? = null
    var adsConfig: AdsConfigResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key outside options; that key and its whole value, even a
      // nested object, are skipped.
      when (reader.selectName(options)) {
        0 -> songs = songsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("songs", "songs",
            reader)
        1 -> adsConfig = adsConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsConfig",
            "ads_config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty songs array passes; only an absent or null songs key fails.
    return BaseChordDataResponse(
        songs = songs ?: throw Util.missingProperty("songs", "songs", reader),
        adsConfig = adsConfig ?: throw Util.missingProperty("adsConfig", "ads_config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseChordDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("songs")
    songsAdapter.toJson(writer, value.songs)
    writer.name("ads_config")
    adsConfigAdapter.toJson(writer, value.adsConfig)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BaseChordDataResponse)"
}
