package account.data

import app.accountrepo.AccountRepository
import app.auth.TokenStore
import app.chords.BaseChord
import app.chords.ChordId
import app.network.api.AccountApi
import app.network.api.LocalDatabase
import app.userpermit.User
import com.privonix.guitarchord.data.network.api.account.request.AddSongsToFavouriteRequest
import com.privonix.guitarchord.data.network.api.account.request.SignUpWithEmailRequest
import network.await
import network.errors.AuthException
import network.errors.CacheException
import network.errors.DecodeException
import network.errors.NetworkException
import network.errors.ParseException
import network.errors.SecurityException
import network.errors.ServerException
import network.errors.ValidationException

class AccountRepositoryImpl(
    private val api: AccountApi,
    private val tokenStore: TokenStore,
    private val database: LocalDatabase
) : AccountRepository {

    /**
     * A 422 error code from the OTP request becomes AuthException. Any other NetworkException
     * propagates unchanged.
     */
    override fun sendOtp(email: String) {
        try {
            api.createOtp(email).await()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                422 -> throw AuthException()
                else -> throw e
            }
        }
    }

    override fun signUp(
        email: String,
        password: String,
        name: String,
        otp: String
    ): User {
        try {
            val response = api.signUpWithEmail(SignUpWithEmailRequest(email, password, name, otp))
                .await()
            tokenStore.saveToken(response.data.userDetail.token)
            return response.data.toDomain()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                422 -> throw AuthException()
                else -> throw e
            }
        }
    }

    /**
     * Nothing is caught here, so every failure from the reset-OTP request reaches the caller as
     * thrown.
     */
    override fun checkEmail(email: String) {
        api.requestPasswordResetOtp(email).await()
    }

    /**
     * A 406 error code is rethrown as ParseException. On success, the returned token replaces the
     * stored one.
     */
    override fun resetPassword(email: String, otp: String, newPassword: String): User {
        try {
            val response = api.resetPassword(email, otp, newPassword)
                .await()
            tokenStore.saveToken(response.data.userDetail.token)
            return response.data.toDomain()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                406 -> throw ParseException()
                else -> throw e
            }
        }
    }

    /**
     * Nothing is caught here. Every successful call overwrites the stored token with the one the
     * server returns.
     */
    override fun fetchCurrentUser(): User {
        val response = api.loginWithToken()
            .await()
        tokenStore.saveToken(response.data.userDetail.token)
        return response.data.toDomain()
    }

    /**
     * A 403 error code becomes DecodeException and a 406 becomes CacheException. A ParseException
     * raised in the try body becomes SecurityException.
     */
    override fun login(email: String, password: String): User {
        try {
            val response = api.loginWithEmail(email, password)
                .await()
            tokenStore.saveToken(response.data.userDetail.token)
            return response.data.toDomain()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                403 -> throw DecodeException()
                406 -> throw CacheException()
                else -> throw e
            }
        } catch (e: ParseException) {
            throw SecurityException()
        }
    }

    override fun logout() {
        api.logOut().await()
        // The token is flushed only after logOut returns, so if the API call throws, the stored
        // token stays.
        tokenStore.flush()
    }

    /**
     * Calls changePassword on the API. A 406 error code is rethrown as ServerException.
     */
    override fun register(email: String, oldPassword: String, newPassword: String): User {
        try {
            val response = api.changePassword(email, oldPassword, newPassword)
                .await()
            tokenStore.saveToken(response.data.userDetail.token)
            return response.data.toDomain()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                406 -> throw ServerException()
                else -> throw e
            }
        }
    }

    override fun toggleFavourite(id: Long): Boolean {
        // toInt keeps only the low 32 bits of the Long, so 4294967297L is sent as 1. The result is
        // the isFavourite flag from the response.
        return api.toggleFavourite(id.toInt())
            .await()
            .data
            .isFavourite
    }

    override fun saveItems(ids: ArrayList<ChordId>) {
        // Each ChordId value is converted to Int. An empty list still sends a request with an
        // empty id list.
        api.addFavourites(AddSongsToFavouriteRequest(ids.map { it.value.toInt() }))
            .await()
    }

    override fun getSavedItems(): List<BaseChord> {
        // A ValidationException yields an empty list, while other errors propagate. Each result
        // becomes a BaseChord whose last two fields are fixed at false and an empty string.
        return try {
            api.getFavourites("mm")
                .await()
                .data
                .map {
                    BaseChord(
                        ChordId(it.id),
                        it.name,
                        it.artist,
                        it.album,
                        it.status,
                        it.patch,
                        it.link,
                        false,
                        ""
                    )
                }
        } catch (e: ValidationException) {
            listOf()
        }
    }

    /**
     * Only clears the local token store and makes no API call, unlike logout.
     */
    override fun resetCache() {
        tokenStore.flush()
    }

    override fun isLoggedIn(): Boolean {
        // Checks only the local token store and does not ask the server whether the token is still
        // valid.
        return tokenStore.getToken() != null
    }

    override fun deleteAccount(password: String) {
        // The token is flushed only when deletion succeeds. A 406 error code becomes
        // CacheException.
        try {
            api.deleteAccount(password).await()
            tokenStore.flush()
        } catch (e: NetworkException) {
            when (e.errorCode) {
                406 -> throw CacheException()
                else -> throw e
            }
        }
    }
}
