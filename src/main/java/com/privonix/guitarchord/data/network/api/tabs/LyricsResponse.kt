/*
 * A named lyrics block holding its lines; the name and the line list are both optional.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LyricsResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "lyrics") val lyrics: List<LineResponse>?
)
