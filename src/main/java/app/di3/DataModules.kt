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
import app.retrofit.b0
import we.d0

/**
 * Every definition uses rootQualifier and kind 1. Each factory goes into eagerInstances only when
 * createdAtStart is set.
 */
val dataModule = a1.a_2.u0 {
    val rootQualifier = sj.b_2.e
    val eagerInstances = c
    val createdAtStart = a

    val tokenStoreFactory = c9.d_2.f(
        lj.a_2<TokenStore>(rootQualifier, TokenStore::class, { EncryptedTokenStore(a0.e_2.j(this)) }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(tokenStoreFactory)
    }
    val homeApiFactory = c9.d_2.f(
        lj.a_2<HomeApi>(rootQualifier, HomeApi::class, {
            // All four API definitions share one guitarchord Retrofit. Whichever resolves first
            // fixes the context and TokenStore it keeps.
            RetrofitProvider.createGuitarchordRetrofit(a0.e_2.j(this), a(null, TokenStore::class, null) as TokenStore)
                .b(HomeApi::class.java)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(homeApiFactory)
    }
    val tabsApiFactory = c9.d_2.f(
        lj.a_2<TabsApi>(rootQualifier, TabsApi::class, {
            RetrofitProvider.createGuitarchordRetrofit(a0.e_2.j(this), a(null, TokenStore::class, null) as TokenStore)
                .b(TabsApi::class.java)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(tabsApiFactory)
    }
    val videoApiFactory = c9.d_2.f(
        lj.a_2<VideoApi>(rootQualifier, VideoApi::class, {
            RetrofitProvider.createGuitarchordRetrofit(a0.e_2.j(this), a(null, TokenStore::class, null) as TokenStore)
                .b(VideoApi::class.java)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(videoApiFactory)
    }
    val accountApiFactory = c9.d_2.f(
        lj.a_2<AccountApi>(rootQualifier, AccountApi::class, {
            RetrofitProvider.createGuitarchordRetrofit(a0.e_2.j(this), a(null, TokenStore::class, null) as TokenStore)
                .b(AccountApi::class.java)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(accountApiFactory)
    }

    // LocalDatabase comes from the time Retrofit, not the guitarchord one. Its Moshi has no custom
    // adapters, but its client still carries the auth interceptor.
    val localDatabaseFactory = c9.d_2.f(
        lj.a_2<LocalDatabase>(rootQualifier, LocalDatabase::class, {
            val context = a0.e_2.j(this)
            val tokenStore = a(null, TokenStore::class, null) as TokenStore
            // The time service has its own lazily built client
            if (RetrofitProvider.timeRetrofit == null) {
                val retrofitBuilder = b0.b_2()
                retrofitBuilder.a("https://timeapi.io/api/")
                val moshiBuilder = d0.a_2()
                val moshi = d0(moshiBuilder)
                retrofitBuilder.d.add(wj.a_2(moshi))
                retrofitBuilder.b = HttpClientFactory.createHttpClient(context, tokenStore)
                RetrofitProvider.timeRetrofit = retrofitBuilder.b()
            }
            // This cannot be null here, because the branch above assigns it when absent.
            val timeRetrofit = RetrofitProvider.timeRetrofit!!
            timeRetrofit.b(LocalDatabase::class.java)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(localDatabaseFactory)
    }

    val chordCacheFactory = c9.d_2.f(
        lj.a_2<ChordCache>(rootQualifier, ChordCache::class, {
            // ChordCache is bound to CustomAdsRepository. Resolving it needs HomeApi, so it builds
            // the shared guitarchord Retrofit.
            CustomAdsRepository(a0.e_2.j(this), a(null, HomeApi::class, null) as HomeApi)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(chordCacheFactory)
    }
    val homeDataSourceFactory = c9.d_2.f(
        lj.a_2<HomeDataSource>(rootQualifier, HomeDataSource::class, {
            HomeRepository(a(null, HomeApi::class, null) as HomeApi)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(homeDataSourceFactory)
    }
    val userViewRepositoryFactory = c9.d_2.f(
        lj.a_2<UserViewRepository>(rootQualifier, UserViewRepository::class, {
            UserViewSource(a(null, HomeApi::class, null) as HomeApi)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(userViewRepositoryFactory)
    }

    val chordFactoryFactory = c9.d_2.f(
        lj.a_2<ChordFactory>(rootQualifier, ChordFactory::class, {
            // ChordFactory is bound to TabsRepository, which depends on TabsApi.
            TabsRepository(a(null, TabsApi::class, null) as TabsApi)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(chordFactoryFactory)
    }
    val videoSourceFactory = c9.d_2.f(
        lj.a_2<VideoSource>(rootQualifier, VideoSource::class, {
            VideoRepositoryImpl(a(null, VideoApi::class, null) as VideoApi)
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(videoSourceFactory)
    }

    val readWriteStoreFactory = c9.d_2.f(
        lj.a_2<ReadWriteStore>(rootQualifier, ReadWriteStore::class, { RemoteConfigLoader() }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(readWriteStoreFactory)
    }
    // Resolving this needs AccountApi, TokenStore and LocalDatabase, so it builds both Retrofit
    // instances.
    val accountRepositoryFactory = c9.d_2.f(
        lj.a_2<AccountRepository>(rootQualifier, AccountRepository::class, {
            AccountRepositoryImpl(
                a(null, AccountApi::class, null) as AccountApi,
                a(null, TokenStore::class, null) as TokenStore,
                a(null, LocalDatabase::class, null) as LocalDatabase
            )
        }, 1),
        this
    )
    if (createdAtStart) {
        eagerInstances.add(accountRepositoryFactory)
    }
}
