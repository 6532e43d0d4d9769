/*
 * An ad action: an integer type and a uri string, both required.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomAdsActionResponse(
    @Json(name = "type") val type: Int,
    @Json(name = "uri") val uri: String,
)
