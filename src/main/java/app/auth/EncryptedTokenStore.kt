/*
 * Stores a single auth token in a preferences file. From API 23 on, the file is
 * EncryptedSharedPreferences, with keys encrypted using AES256-SIV and values using AES256-GCM
 * under a MasterKey. On older versions it is plain private SharedPreferences.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedTokenStore(context: Context) : TokenStore {

    private companion object {
        const val PREF_NAME = "auth_pref"

        const val KEY_TOKEN = "auth_token"
    }

    /**
     * Which storage is used is fixed once, when the store is constructed.
     */
    val sharedPreferences: SharedPreferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val keyBuilder = MasterKey.Builder(context).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        }
        val masterKey = keyBuilder.build()

        EncryptedSharedPreferences.create(
            context,
            PREF_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } else {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    override fun getToken(): String? {
        // Returns null if no token has been saved or if flush has cleared the file.
        return sharedPreferences.getString(KEY_TOKEN, null)
    }

    override fun saveToken(authToken: String) {
        sharedPreferences.edit().run {
            putString(KEY_TOKEN, authToken)
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            commit()
        }
    }

    override fun flush() {
        sharedPreferences.edit().run {
            // Removes every entry in the preferences file, not just the token.
            clear()
            commit()
        }
    }
}
