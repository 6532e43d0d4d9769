/*
 * Reads and writes UserResponse by handing user_detail and permits to the adapters Moshi resolves
 * for UserDetailResponse and List<PermitResponse>, so errors in nested data come from those
 * adapters. Both keys are required and non-null, and unknown keys are skipped.
 */
package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
    private val options = JsonReader.Options.of("user_detail", "permits")
    private val detailAdapter = moshi.adapter<UserDetailResponse>(UserDetailResponse::class.java, emptySet(), "userDetail")
    /**
     * A parameterized type is needed because List<PermitResponse> erases to List at runtime.
     */
    private val permitsAdapter = moshi.adapter<List<PermitResponse>>(
        Types.newParameterizedType(List::class.java, PermitResponse::class.java), emptySet(), "permits"
    )

    override fun fromJson(reader: JsonReader): UserResponse {
        var userDetail: UserDetailResponse? = null
        var permits: List<PermitResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter reads the whole user_detail object; a JSON null throws here.
                0 -> userDetail = detailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userDetail", "user_detail", reader)
                // An empty permits array is accepted and yields an empty list.
                1 -> permits = permitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permits", "permits", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys throw only at this point, after endObject; a reply with no permits key fails
        // even when user_detail is present.
        return UserResponse(
            userDetail = userDetail ?: throw Util.missingProperty("userDetail", "user_detail", reader),
            permits = permits ?: throw Util.missingProperty("permits", "permits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        // Refuses null; a nullSafe() wrapper is needed to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_detail")
        detailAdapter.toJson(writer, value.userDetail)
        writer.name("permits")
        permitsAdapter.toJson(writer, value.permits)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserResponse)"
}
