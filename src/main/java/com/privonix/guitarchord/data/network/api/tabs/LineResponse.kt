/*
 * One lyrics line; the text is null when "line" is missing or null.
 */
package com.privonix.guitarchord.data.network.api.tabs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineResponse(
    @Json(name = "line") val line: String?
)
