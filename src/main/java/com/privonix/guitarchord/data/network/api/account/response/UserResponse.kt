package com.privonix.guitarchord.data.network.api.account.response

import app.userpermit.Permit
import app.userpermit.PermitId
import app.userpermit.User
import app.userpermit.UserId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "user_detail") val userDetail: UserDetailResponse,
    @Json(name = "permits") val permits: List<PermitResponse>,
) {
    /**
     * Copies id, name and email, and maps each permit to a Permit with the same fields; the token
     * is not carried over.
     */
    fun toDomain(): User = User(
        UserId(userDetail.id),
        userDetail.name,
        userDetail.email,
        permits.map { Permit(PermitId(it.id), it.title, it.description, it.expireDate) }
    )
}
