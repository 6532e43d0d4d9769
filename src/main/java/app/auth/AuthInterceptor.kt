package app.auth

import config.ApiCredentials
import httpchain.InterceptorChain
import httpclient.HttpRequest
import httpclient.HttpResponse
import httpclient.RequestInterceptor

class AuthInterceptor(val tokenStore: TokenStore) : RequestInterceptor {

    override fun intercept(chain: InterceptorChain): HttpResponse {
        val request = chain.request
        // Every request gets the app-id and secret-key headers, with or without a token.
        val authRequest = HttpRequest.Builder(request).apply {
            addHeader("app-id", ApiCredentials.APP_ID)
            addHeader("secret-key", ApiCredentials.SECRET_KEY)

            val token = tokenStore.getToken()
            // With no stored token the request goes out without an Authorization header.
            if (token != null) {
                addHeader("Authorization", "Bearer $token")
            }
        }.build()

        return chain.proceed(authRequest)
    }
}
