/*
 * Adapts account operations to the ChordRepository contract by pairing each AccountApi call with
 * SessionStore updates. Calls that return a User store it in the session, and calls that end the
 * session clear it. Sign-in and sign-up also sync per-song saved flags with the ChordDao. The
 * auto-login flag is recomputed only after a User has been stored.
 */
package app.account

import app.mitedex.ChordRepository
import app.repository2.ChordDao
import app.userpermit.User

internal class AccountManager(
    private val api: AccountApi,
    private val session: SessionStore,
    private val settings: ChordDao
) : ChordRepository {

    /**
     * False whenever the API reports no login; otherwise it follows the session's remembered flag.
     */
    override fun isSyncing(): Boolean =
        if (!api.isLoggedIn()) false else session.isRemembered()

    override fun hasChords(): Boolean = api.isLoggedIn()
    override val state: User? get() = session.loadUser()

    override fun markFavorite(email: String) {
        api.checkEmail(email)
    }

    override fun refresh() {
        api.resetCache()
        session.clearSession()
    }

    override fun saveChord(email: String, otp: String, newPassword: String) {
        val user = api.resetPassword(email, otp, newPassword)
        session.saveUser(user)
    }

    override fun removeChord(email: String) {
        api.sendOtp(email)
    }

    override fun updateTitle(oldPassword: String, newPassword: String) {
        // Requires a stored user; `!!` throws NullPointerException if the session is empty.
        val currentUser = session.loadUser()!!
        val newUser = api.register(currentUser.email, oldPassword, newPassword)
        session.saveUser(newUser)
    }

    override fun selectChord(password: String) {
        api.deleteAccount(password)
        session.clearSession()
    }

    override fun clearAll() {
        api.logout()
        session.clearSession()
    }

    override fun renameChord(email: String, password: String) {
        val user = api.login(email, password)
        // Clear the local flags first, then mark the items saved on the account
        settings.getRecentSongs().forEach {
            settings.updateSongStatus(it.id.value, false)
        }
        api.getSavedItems().forEach {
            settings.updateSongStatus(it.id.value, true)
        }
        // The user must be saved before updateAutoLogin, which reads it back from the session.
        session.saveUser(user)
        updateAutoLogin()
    }

    override fun resetState() {
        if (api.isLoggedIn()) {
            val user = api.fetchCurrentUser()
            session.saveUser(user)
            updateAutoLogin()
        }
    }

    /**
     * Does nothing if the API reports no login or no stored user. Otherwise auto-login is true
     * only when permitList is non-null and non-empty.
     */
    private fun updateAutoLogin() {
        if (api.isLoggedIn()) {
            val user = session.loadUser()
            if (user != null) {
                session.setAutoLogin(!user.permitList.isNullOrEmpty())
            }
        }
    }

    /**
     * Signs up first and then uploads local songs so they land on the new account. For example,
     * 250 songs go out as three saveItems calls of 100, 100 and 50.
     */
    override fun saveTab(email: String, u: String, p: String, otp: String) {
        val chords = api.signUp(email, u, p, otp)
        val local = settings.getRecentSongs()
        if (!local.isNullOrEmpty()) {
            // Upload the local items in batches of 100
            local.chunked(100).forEach { chunk ->
                api.saveItems(ArrayList(chunk.map { it.id }))
            }
        }
        session.saveUser(chords)
        updateAutoLogin()
    }
}
