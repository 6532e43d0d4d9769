/*
 * A round: a nullable list of tab entries read from the "tab" key.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoundResponse(
    @Json(name = "tab") val tabs: List<IntroTabsResponse>?
)
