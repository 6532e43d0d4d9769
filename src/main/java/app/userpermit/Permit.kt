/*
 * Permit record with an id, a title, a description and a nullable expiry timestamp.
 */
package app.userpermit

import java.time.LocalDateTime

data class Permit(
    val id: PermitId,
    val title: String,
    val description: String,
    val expireDate: LocalDateTime?
)
