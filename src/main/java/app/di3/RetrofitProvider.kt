package app.di3

import android.content.Context
import app.auth.TokenStore
import app.network.ApiSetting
import com.privonix.guitarchord.data.network.adapter.BaseChordStatusJsonAdapter
import com.privonix.guitarchord.data.network.adapter.ChordIdJsonAdapter
import com.privonix.guitarchord.data.network.adapter.LocalDateTimeJsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitProvider {
    var guitarchordRetrofit: Retrofit? = null
    /**
     * This is filled by the LocalDatabase definition in dataModule.
     */
    var timeRetrofit: Retrofit? = null

    fun createGuitarchordRetrofit(
        context: Context,
        tokenStore: TokenStore
    ): Retrofit {
        // Only the first call's context and tokenStore are used. Later calls return the cached
        // instance and ignore their arguments.
        if (guitarchordRetrofit == null) {
            val moshiBuilder = Moshi.Builder()
            // The custom adapters must be added before the builder is built.
            moshiBuilder.add(BaseChordStatusJsonAdapter())
            moshiBuilder.add(ChordIdJsonAdapter())
            moshiBuilder.add(LocalDateTimeJsonAdapter())
            val moshi = moshiBuilder.build()

            val retrofitBuilder = Retrofit.Builder()
            // Retrofit requires the base URL to end with a slash. The setting (ApiSetting) may
            // point it elsewhere, e.g. at the replacement server.
            retrofitBuilder.baseUrl(ApiSetting.baseUrl("https://app.example/api/"))
            retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
            retrofitBuilder.client(HttpClientFactory.createHttpClient(context, tokenStore))
            guitarchordRetrofit = retrofitBuilder.build()
        }
        return guitarchordRetrofit!!
    }
}
