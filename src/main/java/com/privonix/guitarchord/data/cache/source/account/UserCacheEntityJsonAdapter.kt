/*
 * Maps UserCacheEntity to and from the JSON object kept in the user cache, and hands the nested
 * permit list to a list adapter from the Moshi instance. Reading accepts the keys in any order,
 * then checks that all four arrived.
 */
package com.privonix.guitarchord.data.cache.source.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserCacheEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UserCacheEntity>() {
    private val options = JsonReader.Options.of("userId", "name", "email", "permitList")
    /**
     * Moshi builds this from its own list support and whatever adapter it resolves for
     * PermitCacheEntity.
     */
    private val permits: JsonAdapter<List<PermitCacheEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PermitCacheEntity::class.java))

    override fun fromJson(reader: JsonReader): UserCacheEntity {
        var userId: Int? = null
        var name: String? = null
        var email: String? = null
        var permitList: List<PermitCacheEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys get -1 and go to the else branch, which skips both the name and the
            // value.
            when (reader.selectName(options)) {
                0 -> userId = reader.nextInt()
                1 -> name = reader.nextString()
                2 -> email = reader.nextString()
                3 -> permitList = permits.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // If the list adapter yields null for permitList, this is reported the same way as an
        // absent key.
        return UserCacheEntity(
            userId ?: throw JsonDataException("userId missing"),
            name ?: throw JsonDataException("name missing"),
            email ?: throw JsonDataException("email missing"),
            permitList ?: throw JsonDataException("permitList missing")
        )
    }

    override fun toJson(writer: JsonWriter, value: UserCacheEntity?) {
        // Writing a null user fails here; a nullSafe() wrapper is needed to write null.
        value ?: throw NullPointerException("value was null")
        writer.beginObject()
        writer.name("userId").value(value.userId)
        writer.name("name").value(value.name)
        writer.name("email").value(value.email)
        permits.toJson(writer.name("permitList"), value.permitList)
        writer.endObject()
    }
}
