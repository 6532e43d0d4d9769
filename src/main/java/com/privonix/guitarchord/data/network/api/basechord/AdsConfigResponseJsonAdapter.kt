/*
 * Reads and writes AdsConfigResponse by matching each JSON key to a field through a fixed options
 * table. fromJson walks the object once and keeps each value in a nullable local. It then checks
 * that ip, rate_in_mm and rate_out_mm were all seen before building the result; warning_msg and
 * app_ads stay null when absent. toJson writes all five keys in options order and hands nested
 * values to adapters obtained from the same Moshi instance.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdsConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsConfigResponse>() {
  /**
   * Positions in this table are the branch numbers in fromJson, so adding or reordering names
   * means shifting those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ip", "rate_in_mm",
      "rate_out_mm", "warning_msg", "app_ads")

  /**
   * One string adapter serves ip and both rate fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ip")

  private val warningMessageResponseAdapter: JsonAdapter<WarningMessageResponse?> =
      moshi.adapter(WarningMessageResponse::class.java, emptySet(), "warningMessageResponse")

  private val customAdsListAdapter: JsonAdapter<List<CustomAdsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomAdsResponse::class.java),
      emptySet(), "customAdResponses")

  override fun fromJson(reader: JsonReader): AdsConfigResponse {
    var ip: String? = null
    var viewCountLimitInMm: String? = null
    var viewCountLimitOutMm: String? = null
    var warningMessageResponse: WarningMessageResponse? = null
    var customAdResponses: List<CustomAdsResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws at once, naming both the property and the JSON
        // key, e.g. viewCountLimitInMm and rate_in_mm; a repeated key simply overwrites the
        // earlier value.
        0 -> ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip",
            reader)
        1 -> viewCountLimitInMm = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("viewCountLimitInMm", "rate_in_mm", reader)
        2 -> viewCountLimitOutMm = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("viewCountLimitOutMm", "rate_out_mm", reader)
        // Optional fields accept JSON null and keep it as null.
        3 -> warningMessageResponse = warningMessageResponseAdapter.fromJson(reader)
        4 -> customAdResponses = customAdsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are checked only after the whole object is consumed, so unknown keys
    // anywhere in it have already been skipped.
    return AdsConfigResponse(
        ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
        viewCountLimitInMm = viewCountLimitInMm ?: throw Util.missingProperty("viewCountLimitInMm",
            "rate_in_mm", reader),
        viewCountLimitOutMm = viewCountLimitOutMm ?: throw Util.missingProperty("viewCountLimitOutMm",
            "rate_out_mm", reader),
        warningMessageResponse = warningMessageResponse,
        customAdResponses = customAdResponses
    )
  }

  override fun toJson(writer: JsonWriter, value: AdsConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ip")
    stringAdapter.toJson(writer, value.ip)
    writer.name("rate_in_mm")
    stringAdapter.toJson(writer, value.viewCountLimitInMm)
    writer.name("rate_out_mm")
    stringAdapter.toJson(writer, value.viewCountLimitOutMm)
    writer.name("warning_msg")
    warningMessageResponseAdapter.toJson(writer, value.warningMessageResponse)
    writer.name("app_ads")
    customAdsListAdapter.toJson(writer, value.customAdResponses)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AdsConfigResponse)"
}
