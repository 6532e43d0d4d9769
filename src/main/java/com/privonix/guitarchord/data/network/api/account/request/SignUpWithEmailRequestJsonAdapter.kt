/*
 * Moshi adapter for SignUpWithEmailRequest that maps four JSON keys onto the four string fields
 * through one shared String adapter. fromJson fills a nullable local for each field as the keys
 * arrive, in any order. It builds the object only after the closing brace, so a missing key is
 * reported by name. toJson writes the keys in declaration order.
 */
package com.privonix.guitarchord.data.network.api.account.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpWithEmailRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpWithEmailRequest>() {
  /**
   * Option indexes 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "name", "otp")

  /**
   * One adapter serves all four fields; "email" only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SignUpWithEmailRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): SignUpWithEmailRequest {
    var email: String? = null
    var password: String? = null
    var name: String? = null
    var otp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the four keys throws as soon as that key is read, before the
        // remaining keys are reached.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> otp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp", "otp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If, say, "otp" never appeared, missingProperty names "otp" and no object is built.
    return SignUpWithEmailRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        otp = otp ?: throw Util.missingProperty("otp", "otp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SignUpWithEmailRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("otp")
    stringAdapter.toJson(writer, value.otp)
    writer.endObject()
  }
}
