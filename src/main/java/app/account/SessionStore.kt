package app.account

import app.userpermit.User

/**
 * Local persistence of the signed-in User and its login flags.
 */
interface SessionStore {
    fun setAutoLogin(value: Boolean)
    fun saveUser(user: User?)
    fun loadUser(): User?
    fun isRemembered(): Boolean
    fun clearSession()
}
