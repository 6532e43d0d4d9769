/*
 * Reads and writes LocalDateTime as text in one shared pattern, so a parsed value formats back to
 * the same shape.
 */
package com.privonix.guitarchord.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeJsonAdapter {

    companion object {
        /**
         * Space-separated date and time with seconds and no zone or fraction; input in any other
         * shape makes parse throw.
         */
        private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }

    @FromJson
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value, formatter)
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        return value.format(formatter)
    }
}
