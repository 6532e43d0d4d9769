package app.cache.user

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.account.SessionStore
import app.userpermit.User
import com.privonix.guitarchord.data.cache.source.account.PermitCacheEntity
import com.privonix.guitarchord.data.cache.source.account.UserCacheEntity
import com.privonix.guitarchord.data.network.adapter.LocalDateTimeJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import timber.log.Timber

class UserCache(context: Context) : SessionStore {
    // Encrypted preferences where the platform supports them, plain private preferences otherwise
    private val prefs: SharedPreferences = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Key names are encrypted with AES256_SIV, which is deterministic, so the same key name
        // always finds the same stored entry; values use AES256_GCM.
        EncryptedSharedPreferences.create(
            context, "user_pref", MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    } else {
        context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)
    }

    /**
     * The same adapter serves saveUser and loadUser, so the registered LocalDateTimeJsonAdapter is
     * used in both directions.
     */
    private val entityAdapter: JsonAdapter<UserCacheEntity> = Moshi.Builder().apply {
        add(LocalDateTimeJsonAdapter())
    }.run { build() }.adapter(UserCacheEntity::class.java)

    /**
     * Reads the key that setAutoLogin writes; it stays false until that key is set, and again
     * after clearSession.
     */
    override fun isRemembered(): Boolean = prefs.getBoolean(KEY_PREMIUM_ACTIVE, false)

    override fun loadUser(): User? = runCatching {
        // Because runCatching is inline, the elvis return exits loadUser itself when nothing is
        // stored. A stored JSON null, as written by saveUser(null), also gives null, and any parse
        // or mapping exception is logged and turned into null.
        entityAdapter.fromJson(prefs.getString(KEY_USER_OBJ, null) ?: return null)?.toDomain()
    }.onFailure(Timber::e).getOrNull()

    /**
     * Replaces any previously stored user as a whole; a null user is stored as the JSON null.
     * commit = true blocks until the write reaches disk.
     */
    override fun saveUser(user: User?) {
        prefs.edit(commit = true) {
            putString(
                KEY_USER_OBJ,
                entityAdapter.toJson(user?.let {
                    UserCacheEntity(
                        user.id.value,
                        name = user.name,
                        email = user.email,
                        permitList = user.permitList.map {
                            PermitCacheEntity(
                                permitId = it.id.value,
                                title = it.title,
                                description = it.description,
                                expireDate = it.expireDate,
                            )
                        },
                ) })
            )
        }
    }

    override fun setAutoLogin(autoLogin: Boolean) {
        prefs.edit(commit = true) { putBoolean(KEY_PREMIUM_ACTIVE, autoLogin) }
    }

    override fun clearSession() {
        // Removes every key in this file, so the user and the flag are both gone after one
        // synchronous write.
        prefs.edit(commit = true) { clear() }
    }

    private companion object {
        private const val KEY_PREMIUM_ACTIVE = "key_premium_active"

        private const val KEY_USER_OBJ = "key_user_obj"
    }
}
