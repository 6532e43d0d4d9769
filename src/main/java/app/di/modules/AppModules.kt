package app.di.modules

import app.account.AccountManager
import app.accountrepo.AccountRepository
import app.chorddata.ChordDataSource
import app.pelbetix.view.SearchHistoryRepository
import app.mitedex.ChordRepository
import chord.source.ChordSourceWrapper
import app.fileio.FileSinkAdapter
import app.lookup.IdIndexAdapter
import app.mode.ModeProviderDelegate
import app.moderepo.ModeRepository
import app.pointrepo.PointRepository
import app.points.PointSourceDelegate
import app.premium.PremiumStoreAdapter
import app.premiumrepo.PremiumRepository
import app.repository.ChordDataRepository
import app.repository2.BaseChordRepositoryImpl
import app.repository3.ItemRepository
import app.session.Session
import app.source.ArtistSource
import app.storeowner.StoreOwnerRepository
import app.util.resolver.ChordIndexResolver
import app.videodata.VideoRepository
import org.koin.dsl.module
import searchhistory.SearchHistoryDelegate
import storage.ImageWriter
import store.StoreDelegate
import viewmodel.StoreOwnerProvider

/**
 * Declaration order here does not matter, because each get() is resolved only when its instance is
 * first created. A type that no loaded module provides fails at that point, not at startup.
 */
val appModule = module {
    // Each binding is registered only under the interface type, so requesting the implementation
    // class directly does not resolve.
    single<ChordRepository> {
        BaseChordRepositoryImpl(
            cache = get(),
            dao = get(),
            sessionStore = get(),
            api = get()
        )
    }

    single<ImageWriter> { FileSinkAdapter(get()) }

    single<StoreOwnerRepository> { StoreOwnerProvider(get()) }

    single<ModeRepository> { ModeProviderDelegate(get()) }

    single<ChordIndexResolver> { IdIndexAdapter(get()) }

    single<ArtistSource> { ChordSourceWrapper(get()) }

    // single keeps one shared instance per Koin container and builds it lazily on first request.
    single<ChordDataSource> {
        ChordDataRepository(
            dao = get(),
            factory = get(),
            settingsStore = get(),
            accountAuth = get(),
            api = get(),
            sessionStore = get()
        )
    }

    single<SearchHistoryRepository> { SearchHistoryDelegate(get()) }

    single<ItemRepository> {
        VideoRepository(
            source = get(),
            updater = get(),
            pointSource = get()
        )
    }

    single<PointRepository> { PointSourceDelegate(get()) }

    single<Session> { StoreDelegate(get()) }

    single<AccountRepository> {
        AccountManager(
            api = get(),
            sessionStore = get(),
            dao = get()
        )
    }

    single<PremiumRepository> { PremiumStoreAdapter(get()) }
}
