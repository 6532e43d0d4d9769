/*
 * Value holder for one user's account details; premiumExpiredDate may be null.
 */
package account.ui

import app.userpermit.UserId
import java.time.LocalDateTime

data class UserAccountDetailViewItem(
    val userId: UserId,
    val userName: String,
    val userEmail: String,
    val premiumExpiredDate: LocalDateTime?
)
