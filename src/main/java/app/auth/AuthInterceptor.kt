/*
 * Adds the app-id and secret-key headers from AuthModel for "release" to every request, and adds a
 * Bearer Authorization header when a token is stored.
 */
package app.auth

import com.privonix.guitarchord.data.network.AuthModel
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val tokenStore: TokenStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authRequest = request.newBuilder().apply {
            addHeader("app-id", AuthModel().appId("release"))
            addHeader("secret-key", AuthModel().secretKey("release"))

            val token = tokenStore.getToken()
            // With no stored token, the request goes out without an Authorization header.
            if (token != null) {
                addHeader("Authorization", "Bearer $token")
            }
        }.build()

        return chain.proceed(authRequest)
    }
}
