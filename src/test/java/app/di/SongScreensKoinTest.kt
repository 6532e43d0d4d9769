/*
 * Starts Koin with the six modules the app uses and asks it for each of seven view-model classes.
 * A missing or unresolvable definition makes get throw, which fails the test. stopKoin runs after
 * the test because Koin refuses a second startKoin while a global context is still running.
 */
package app.di

import app.di.modules.AppModules
import app.di3.DataModules
import app.network.NetworkModules
import app.storage.StorageModules
import com.privonix.guitarchord.feature.songdetail.SongDetailSharedViewModel
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel
import com.privonix.guitarchord.feature.songdetail.image.SongImageViewModel
import com.privonix.guitarchord.feature.songdetail.pager.SongDetailPagerViewModel
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaViewModel
import com.privonix.guitarchord.feature.topsong.TopSongViewModel
import com.privonix.guitarchord.feature.video.LanraRexViewModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The song, sheet, top-song and video screens get their view models from the app's modules. */
@RunWith(RobolectricTestRunner::class)
class SongScreensKoinTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun `the app's modules build every view model of the song, top-song and video screens`() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Two classes share the name AppModules, so the one from app.di4 is written out in
            // full.
            modules(NetworkModules.appModule, ViewModelModule.viewModelModule, app.di4.AppModules.module,
                AppModules.appModule, StorageModules.appModule, DataModules.dataModule)
        }.koin
        listOf(SongDetailViewModel::class, SongDetailSharedViewModel::class, SongDetailPagerViewModel::class, SongImageViewModel::class,
            GalsaNiaViewModel::class, TopSongViewModel::class, LanraRexViewModel::class)
            .forEach { koin.get<Any>(it) }
    }
}
