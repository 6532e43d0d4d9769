package app.di3

import android.content.Context
import app.auth.AuthInterceptor
import app.auth.TokenStore
import app.network.ApiSetting
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.TlsVersion

object HttpClientFactory {

    fun createHttpClient(
        context: Context,
        tokenStore: TokenStore
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val interceptors = builder.networkInterceptors()
        // The auth interceptor is added first, so it runs before the header interceptor.
        interceptors.add(AuthInterceptor(tokenStore))
        // Copies each request with an added X-Requested-With header
        interceptors.add(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                // The copy keeps the method, body, headers and tags of the original.
                return chain.proceed(original.newBuilder().addHeader("X-Requested-With", "XMLHttpRequest").build())
            }
        })
        // The cache lives under the app cache directory, which the system may clear.
        val cache = Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)
        val specBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        // Connections are limited to TLS 1.2 and the three cipher suites below.
        specBuilder.tlsVersions(TlsVersion.TLS_1_2)
        specBuilder.cipherSuites(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
        )
        // A plain-http base URL setting also allows cleartext.
        builder.connectionSpecs(listOfNotNull(specBuilder.build(), ConnectionSpec.CLEARTEXT.takeIf { ApiSetting.isCleartext() }))
        val unit = TimeUnit.SECONDS
        builder.readTimeout(30, unit)
        builder.connectTimeout(30, unit)
        builder.cache(cache)
        return builder.build()
    }

}
