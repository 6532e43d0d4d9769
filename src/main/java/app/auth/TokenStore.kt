package app.auth

/**
 * Reads, saves and clears the auth token that AuthInterceptor attaches to requests.
 */
interface TokenStore {

    fun getToken(): String?

    fun saveToken(token: String)

    fun flush()
}
