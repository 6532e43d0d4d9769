package com.privonix.guitarchord.data.cache.source.account

import app.userpermit.User
import app.userpermit.UserId
import com.squareup.moshi.JsonClass

/**
 * The signed-in user as UserCache stores it, as JSON, in its preferences file.
 */
@JsonClass(generateAdapter = true)
data class UserCacheEntity(
    val userId: Int,
    val name: String,
    val email: String,
    val permitList: List<PermitCacheEntity>
) {
    fun toDomain() = User(UserId(userId), name, email, permitList.map { it.toDomain() })
}
