/*
 * Reads and writes UserDetailResponse with the keys id, name, email and token, all four required
 * and non-null. Each value lands in a nullable local as its key appears, in any order. After
 * endObject each local is checked, and unknown keys are skipped.
 */
package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailResponse>() {
    private val options = JsonReader.Options.of("id", "name", "email", "token")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * This adapter is shared by name, email and token, though it was created with the field name
     * "name".
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): UserDetailResponse {
        var id: Int? = null
        var name: String? = null
        var email: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for any key throws at once through unexpectedNull, which names the
                // property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // For an unknown key, selectName returns -1 without reading the name, so
                    // skipName and then skipValue step past both.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws only after the whole object is read;
        // {"id":1,"name":"a","email":"b"} fails on token.
        return UserDetailResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserDetailResponse?) {
        // Only non-null values are written; wrap the adapter in nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserDetailResponse)"
}
