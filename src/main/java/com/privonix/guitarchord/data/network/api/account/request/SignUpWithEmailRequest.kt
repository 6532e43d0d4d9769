/*
 * Sign-up request body of four required strings, each serialized under a JSON key that matches its
 * property name.
 */
package com.privonix.guitarchord.data.network.api.account.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpWithEmailRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "name") val name: String,
    @Json(name = "otp") val otp: String,
)
