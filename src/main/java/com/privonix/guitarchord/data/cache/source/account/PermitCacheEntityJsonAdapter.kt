/*
 * Reads and writes PermitCacheEntity as a JSON object with fixed keys. Reading collects each field
 * in a nullable local and builds the entity only once endObject has run.
 */
package com.privonix.guitarchord.data.cache.source.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDateTime

class PermitCacheEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PermitCacheEntity>() {
    private val options = JsonReader.Options.of("permitId", "title", "description", "expireDate")
    /**
     * nullSafe lets expireDate be JSON null in both directions.
     */
    private val dates: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java).nullSafe()

    override fun fromJson(reader: JsonReader): PermitCacheEntity {
        var permitId: Int? = null
        var title: String? = null
        var description: String? = null
        var expireDate: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0..3), or -1 for an unknown key,
            // which the else branch consumes and skips.
            when (reader.selectName(options)) {
                0 -> permitId = reader.nextInt()
                1 -> title = reader.nextString()
                2 -> description = reader.nextString()
                3 -> expireDate = dates.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // permitId, title and description must be present, or JsonDataException is thrown;
        // expireDate stays null when it is absent.
        return PermitCacheEntity(
            permitId ?: throw JsonDataException("permitId missing"),
            title ?: throw JsonDataException("title missing"),
            description ?: throw JsonDataException("description missing"),
            expireDate
        )
    }

    override fun toJson(writer: JsonWriter, value: PermitCacheEntity?) {
        value ?: throw NullPointerException("value was null")
        writer.beginObject()
        writer.name("permitId").value(value.permitId)
        writer.name("title").value(value.title)
        writer.name("description").value(value.description)
        // Through the nullSafe wrapper, a null expireDate is written as null.
        dates.toJson(writer.name("expireDate"), value.expireDate)
        writer.endObject()
    }
}
