/*
 * A user permit as UserCacheEntity keeps it, stored as JSON through Moshi's generated adapter and
 * turned into the domain Permit on read.
 */
package com.privonix.guitarchord.data.cache.source.account

import app.userpermit.Permit
import app.userpermit.PermitId
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class PermitCacheEntity(
    val permitId: Int,
    val title: String,
    val description: String,
    val expireDate: LocalDateTime?
) {
    /**
     * The plain id is wrapped in PermitId, and a null expireDate passes through as null.
     */
    fun toDomain() = Permit(PermitId(permitId), title, description, expireDate)
}
