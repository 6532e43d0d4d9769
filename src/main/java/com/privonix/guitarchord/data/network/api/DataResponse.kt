/*
 * Generic response wrapper whose payload is read from and written to the JSON key "data".
 */
package com.privonix.guitarchord.data.network.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataResponse<T>(
    @Json(name = "data") val data: T,
) : BaseResponse()
