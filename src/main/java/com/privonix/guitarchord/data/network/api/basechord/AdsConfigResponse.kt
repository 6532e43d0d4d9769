/*
 * Holds the ads_config object: ip and both rate values arrive as JSON strings, while the warning
 * message and ad list may be null or absent.
 */
package com.privonix.guitarchord.data.network.api.basechord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigResponse(
    @Json(name = "ip") val ip: String,
    @Json(name = "rate_in_mm") val viewCountLimitInMm: String,
    @Json(name = "rate_out_mm") val viewCountLimitOutMm: String,
    @Json(name = "warning_msg") val warningMessageResponse: WarningMessageResponse?,
    @Json(name = "app_ads") val customAdResponses: List<CustomAdsResponse>?,
)
