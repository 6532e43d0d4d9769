package app.di3

import android.content.Context
import app.auth.TokenStore
import com.privonix.guitarchord.data.network.adapter.BaseChordStatusJsonAdapter
import com.privonix.guitarchord.data.network.adapter.ChordIdJsonAdapter
import com.privonix.guitarchord.data.network.adapter.LocalDateTimeJsonAdapter
import app.retrofit.b0
import we.d0
import wj.a_2

object RetrofitProvider {
    var guitarchordRetrofit: b0? = null
    /**
     * This is filled by the LocalDatabase definition in dataModule.
     */
    var timeRetrofit: b0? = null

    fun createGuitarchordRetrofit(
        context: Context,
        tokenStore: TokenStore
    ): b0 {
        // Only the first call's context and tokenStore are used. Later calls return the cached
        // instance and ignore their arguments.
        if (guitarchordRetrofit == null) {
            val moshiBuilder = d0.a_2()
            // The custom adapters must be added before the builder is turned into d0.
            moshiBuilder.a(BaseChordStatusJsonAdapter())
            moshiBuilder.a(ChordIdJsonAdapter())
            moshiBuilder.a(LocalDateTimeJsonAdapter())
            val moshi = d0(moshiBuilder)

            val retrofitBuilder = b0.b_2()
            // Retrofit requires the base URL to end with a slash.
            retrofitBuilder.a("https://app.example/api/")
            retrofitBuilder.d.add(a_2(moshi))
            retrofitBuilder.b = HttpClientFactory.createHttpClient(context, tokenStore)
            guitarchordRetrofit = retrofitBuilder.b()
        }
        return guitarchordRetrofit!!
    }
}
