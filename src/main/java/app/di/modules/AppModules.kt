/*
 * Binds interfaces to concrete implementations in one Koin module, each as a single shared
 * instance built on its first request. Constructor arguments come from get(), which looks up the
 * binding for the parameter's type in the running container. Every type requested that way must
 * therefore be declared in this or another loaded module. Bindings are keyed by type, not by
 * position, so entries may depend on ones declared later.
 */
package app.di.modules

import app.account.AccountManager
import app.domain.ChordSource
import app.pelbetix.view.ChordLibraryView
import app.mitedex.ChordRepository
import chord.source.ChordSourceWrapper
import elmevel.ElmeVelSource
import app.fileio.FileSinkAdapter
import app.lookup.IdIndexAdapter
import app.mode.ModeProviderDelegate
import app.points.PointSourceDelegate
import app.premium.PremiumStoreAdapter
import app.repository2.BaseChordRepositoryImpl
import app.repository3.ItemRepository
import app.session.Session
import app.source.ArtistSource
import app.settings.PremiumSettings
import app.util.resolver.ChordIndexResolver
import app.videodata.VideoRepository
import modelsource.CorePopularModelSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import searchhistory.SearchHistoryDelegate
import storage.ImageWriter
import store.StoreDelegate
import settings.ModeSettings
import viewmodel.StoreOwnerProvider

object AppModules {
    val appModule = module {
        // Fully qualified names keep apart types that share a simple name:
        // repositories.ChordRepository here and the imported app.mitedex.ChordRepository at the
        // end are distinct keys, so neither binding replaces the other.
        single<repositories.ChordRepository> {
            BaseChordRepositoryImpl(
                cache = get(),
                dao = get(),
                adsManager = get(),
                playback = get()
            )
        }

        single<ImageWriter> { FileSinkAdapter(get()) }

        single<CorePopularModelSource> { StoreOwnerProvider(get()) }

        single<ModeSettings> { ModeProviderDelegate(get()) }

        single<ChordIndexResolver> { IdIndexAdapter(get()) }

        single<ArtistSource> { ChordSourceWrapper(get()) }

        // androidContext() only works when Koin was started with an Android context; without one,
        // resolving this binding throws.
        single<chord.source.ChordSource> { ElmeVelSource(androidContext()) }

        // This is the imported app.domain.ChordSource, a different key from
        // chord.source.ChordSource above. The implementation is written fully qualified because
        // the simple name ChordRepository already refers to another imported type.
        single<ChordSource> {
            app.repository.ChordRepository(
                lyricsStore = get(),
                chordFactory = get(),
                chordSettings = get(),
                networkChecker = get(),
                settings = get(),
                features = get()
            )
        }

        single<ChordLibraryView> { SearchHistoryDelegate(get()) }

        single<ItemRepository> {
            VideoRepository(
                source = get(),
                updater = get(),
                rewardTracker = get()
            )
        }

        // PointSourceDelegate is itself a PointSource, so it is registered under its own class.
        single { PointSourceDelegate(get()) }

        single<Session> { StoreDelegate(get()) }

        // The session argument resolves to the StoreDelegate singleton bound as Session above.
        single<ChordRepository> {
            AccountManager(
                api = get(),
                session = get(),
                settings = get()
            )
        }

        single<PremiumSettings> { PremiumStoreAdapter(get()) }
    }
}
