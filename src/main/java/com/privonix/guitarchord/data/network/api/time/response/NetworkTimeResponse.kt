/*
 * Holds a time response's dateTime field as the raw string from JSON.
 */
package com.privonix.guitarchord.data.network.api.time.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkTimeResponse(
	@Json(name = "dateTime")
	val dateTime: String
)
