/*
 * Holds an intro section: tab entries from the "tab" key and a required repeat count.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntroResponse(
    @Json(name = "tab") val tabs: List<IntroTabsResponse>,
    @Json(name = "repeat") val repeat: Int
)
