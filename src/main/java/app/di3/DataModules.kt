/*
 * Declares a Koin module that binds the app's data layer to its interfaces. The four API
 * interfaces come from RetrofitProvider, whose cached guitarchord Retrofit makes them share one
 * HTTP client carrying the TokenStore's auth, while LocalDatabase comes from a separate time
 * Retrofit. Repositories receive these APIs through get(), so resolving a repository first builds
 * whatever APIs it needs.
 */
package app.di3

import account.data.AccountRepositoryImpl
import accountdomain.AccountRepository
import ads.CustomAdsRepository
import app.auth.EncryptedTokenStore
import app.auth.TokenStore
import app.network.api.AccountApi
import app.network.api.HomeApi
import app.network.api.LocalDatabase
import app.network.api.TabsApi
import app.network.api.VideoApi
import app.network.repository.VideoRepositoryImpl
import app.remoteconfig2.RemoteConfigLoader
import app.repository.ChordFactory
import app.repository2.ChordCache
import home.HomeRepository
import homedomain.HomeDataSource
import store.ReadWriteStore
import tabs.TabsRepository
import userview.UserViewSource
import userviewdomain.UserViewRepository
import app.videodata.VideoSource
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Every definition is a single.
 */
object DataModules {
    val dataModule = module {
        single<TokenStore> { EncryptedTokenStore(androidContext()) }
        single<HomeApi> {
            // Only the first of these four calls builds the Retrofit; later calls return the
            // cached instance, so their context and token store arguments go unused.
            RetrofitProvider.createGuitarchordRetrofit(androidContext(), get<TokenStore>())
                .create(HomeApi::class.java)
        }
        single<TabsApi> {
            RetrofitProvider.createGuitarchordRetrofit(androidContext(), get<TokenStore>())
                .create(TabsApi::class.java)
        }
        single<VideoApi> {
            RetrofitProvider.createGuitarchordRetrofit(androidContext(), get<TokenStore>())
                .create(VideoApi::class.java)
        }
        single<AccountApi> {
            RetrofitProvider.createGuitarchordRetrofit(androidContext(), get<TokenStore>())
                .create(AccountApi::class.java)
        }

        // LocalDatabase comes from the time Retrofit, not the guitarchord one. Its Moshi has no custom
        // adapters, and its plain client sends none of the app's auth headers to the time host.
        single<LocalDatabase> {
            // The time service has its own lazily built client
            if (RetrofitProvider.timeRetrofit == null) {
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl("https://timeapi.io/api/")
                val moshiBuilder = Moshi.Builder()
                val moshi = moshiBuilder.build()
                retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
                retrofitBuilder.client(OkHttpClient())
                // Kept on RetrofitProvider so later resolutions reuse it, while Koin's single
                // caches the LocalDatabase itself.
                RetrofitProvider.timeRetrofit = retrofitBuilder.build()
            }
            // Not null here, because the branch above assigns it whenever it was null.
            val timeRetrofit = RetrofitProvider.timeRetrofit!!
            timeRetrofit.create(LocalDatabase::class.java)
        }

        single<ChordCache> {
            // The ads repository is bound under ChordCache and shares the HomeApi single with the
            // two bindings below.
            CustomAdsRepository(androidContext(), get<HomeApi>())
        }
        single<HomeDataSource> {
            HomeRepository(get<HomeApi>())
        }
        single<UserViewRepository> {
            UserViewSource(get<HomeApi>())
        }

        // Callers that ask for ChordFactory receive the tabs repository backed by TabsApi.
        single<ChordFactory> {
            TabsRepository(get<TabsApi>())
        }
        single<VideoSource> {
            VideoRepositoryImpl(get<VideoApi>())
        }

        // RemoteConfigLoader takes no dependencies, so it needs no get().
        single<ReadWriteStore> { RemoteConfigLoader() }
        // Resolving this also resolves AccountApi, the shared TokenStore and the time-based
        // LocalDatabase, creating any that are not yet built.
        single<AccountRepository> {
            AccountRepositoryImpl(
                get<AccountApi>(),
                get<TokenStore>(),
                get<LocalDatabase>()
            )
        }
    }
}
