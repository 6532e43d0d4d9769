/*
 * One tab entry: an optional chord string and an optional integer pitch, either of which may be
 * absent.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntroTabsResponse(
    @Json(name = "chord") val chord: String?,
    @Json(name = "pitch") val pitch: Int?
)
