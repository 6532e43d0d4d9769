/*
 * Carries one warning text in English and Myanmar, mapped from the JSON keys en and mm.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningMessageResponse(
    @Json(name = "en")
    val english: String,
    @Json(name = "mm")
    val myanmar: String,
)
