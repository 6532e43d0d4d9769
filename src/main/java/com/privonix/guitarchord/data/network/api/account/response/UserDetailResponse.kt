/*
 * The user_detail object of the account reply: id, name, email and token, all of them required.
 */
package com.privonix.guitarchord.data.network.api.account.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "email") val email: String,
    @Json(name = "token") val token: String,
)
