package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * expire_date reads through LocalDateTimeJsonAdapter ("yyyy-MM-dd HH:mm:ss") and may be null.
 */
@JsonClass(generateAdapter = true)
data class PermitResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "expire_date") val expireDate: LocalDateTime?,
)
