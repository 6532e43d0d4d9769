/*
 * Declares the remote account operations: sign-in, registration, one-time-code flows, saved chord
 * items, favourites and account deletion. AccountManager drives these calls and mirrors the
 * returned User into a SessionStore.
 */
package app.account

import app.chords.BaseChord
import app.chords.ChordId
import app.userpermit.User

interface AccountApi {
    fun login(u: String, p: String): User
    fun register(u: String, p: String, e: String): User
    fun isLoggedIn(): Boolean
    fun getSavedItems(): List<BaseChord>
    fun saveItems(ids: ArrayList<ChordId>)
    fun toggleFavourite(chordId: Long): Boolean
    /**
     * May return null, which callers pass on to SessionStore.saveUser unchanged.
     */
    fun fetchCurrentUser(): User?
    fun logout()
    fun resetCache()
    fun sendOtp(email: String)
    fun resetPassword(email: String, otp: String, u: String): User
    fun signUp(email: String, u: String, p: String, otp: String): User
    fun checkEmail(email: String)

    fun deleteAccount(p: String)
}
