package app.di3

import android.content.Context
import app.auth.AuthInterceptor
import app.auth.TokenStore
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kf.v_2
import ki.d0
import ki.h0_2
import ki.u_2
import ki.x_2
import ki.z_2

object HttpClientFactory {

    fun createHttpClient(
        context: Context,
        tokenStore: TokenStore
    ): x_2 {
        val builder = x_2.a_2()
        val interceptors = builder.d
        // The auth interceptor is added first, so it runs before the header interceptor.
        interceptors.add(AuthInterceptor(tokenStore))
        // Copies each request with an added X-Requested-With header
        interceptors.add(object : u_2 {
            override fun a(chain: pi.f): d0 {
                val original = chain.e
                val method = original.b
                val body = original.d
                val originalTags = original.e
                // The tags are copied so the rebuilt request does not share a mutable map with the
                // original.
                val tags = if (originalTags.isEmpty()) {
                    LinkedHashMap()
                } else {
                    LinkedHashMap(originalTags)
                }
                val headers = original.c.c()
                headers.a("X-Requested-With", "XMLHttpRequest")
                // A request without a URL throws IllegalStateException inside the chain.
                val url = original.a ?: throw IllegalStateException("url == null")
                // Empty tags reuse v_2.e instead of allocating a new unmodifiable copy.
                val immutableTags = if (tags.isEmpty()) {
                    v_2.e
                } else {
                    Collections.unmodifiableMap(LinkedHashMap(tags))
                }
                return chain.b(z_2(url, method, headers.d(), body, immutableTags))
            }
        })
        // The cache lives under the app cache directory, which the system may clear.
        val cache = ki.c_2(File(context.cacheDir, "http_cache"))
        val specBuilder = ki.j_2.a_2(ki.j_2.e)
        // Connections are limited to TLS 1.2 and the three i_2 values passed to c.
        specBuilder.f(h0_2.TLS_1_2)
        specBuilder.c(ki.i_2.m, ki.i_2.o, ki.i_2.j)
        val connectionSpecs = listOf(specBuilder.a())
        if (connectionSpecs != builder.o) {
            builder.v = null
        }
        builder.o = li.b_2.w(connectionSpecs)
        val unit = TimeUnit.SECONDS
        builder.t = li.b_2.b(unit)
        builder.s = li.b_2.b(unit)
        builder.k = cache
        return x_2(builder)
    }

}
