/*
 * A reply that holds only an integer status, under the key status.
 */
package com.privonix.guitarchord.data.network.api.userView

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserViewResponse(@Json(name = "status") val status: Int)
