/*
 * Request body that lists song ids as integers, sent under the JSON key "data".
 */
package com.privonix.guitarchord.data.network.api.account.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSongsToFavouriteRequest(
    @Json(name = "data") val songIds: List<Int>,
)
