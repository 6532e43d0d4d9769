/*
 * Binds each storage interface to one implementation as a Koin single, so every lookup of that
 * interface shares one instance, created the first time it is asked for. Most implementations are
 * built from the Android context.
 */
package app.storage

import app.account.SessionStore
import app.cache.user.UserCache
import app.chord.cache.BaseChordCacheSourceImpl
import app.dispatch.RealmSearchHistoryStore
import app.events.TabsCacheSourceImpl
import app.fileio.FileSink
import app.mode.ModeProvider
import app.points.PointSource
import app.prefs.AppUsagePreferences
import app.premium.PremiumStore
import app.repository.ChordSettingsStore
import app.repository2.ChordDao
import app.settings.TuningPreferences
import app.text2.ChordParser
import app.text2.ParenthesesStripper
import app.videodata.VideoUpdater
import com.privonix.guitarchord.data.cache.source.lanlatia.LanlaTiaCacheSourceImpl
import com.privonix.guitarchord.data.cache.source.video.VideoCacheSourceImpl
import gallery.ImageSaver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.SongVisitRepository
import searchhistory.SearchHistoryStore
import visits.SongVisitTracker

/**
 * The local stores (Realm, preferences, files) under the interfaces the repositories take.
 */
object StorageModules {
    /**
     * androidContext() needs the Koin start-up to have registered an Android context; without it,
     * resolving any store that takes the context throws.
     */
    val appModule = module {
        single<ChordParser> { ParenthesesStripper() }
        // The get() resolves by the type of BaseChordCacheSourceImpl's second parameter; this
        // module binds ChordParser above.
        single<ChordDao> { BaseChordCacheSourceImpl(androidContext(), get()) }
        single<ChordSettingsStore> { TabsCacheSourceImpl(androidContext()) }
        single<SessionStore> { UserCache(androidContext()) }
        single<PointSource> { LanlaTiaCacheSourceImpl(androidContext()) }
        single<PremiumStore> { AppUsagePreferences(androidContext()) }
        single<ModeProvider> { TuningPreferences(androidContext()) }
        // These three stores take no constructor arguments and need no context.
        single<SearchHistoryStore> { RealmSearchHistoryStore() }
        single<SongVisitRepository> { SongVisitTracker() }
        single<FileSink> { ImageSaver(androidContext()) }
        single<VideoUpdater> { VideoCacheSourceImpl() }
    }
}
