/*
 * The is_favourite flag of a favourite reply, read as isFavourite.
 */
package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouriteResponse(@Json(name = "is_favourite") val isFavourite: Boolean)
