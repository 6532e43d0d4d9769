package com.privonix.guitarchord

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di3.RetrofitProvider
import app.network.ApiSetting
import app.repository2.ChordDao
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.main.MainFragment
import com.privonix.guitarchord.feature.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens
import testsupport.StubServer

/**
 * The app's start as Android makes it: the launcher syncs the catalogue from the replacement server
 * and opens the home screen. Run alone, it is also the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class AppStartTest {

    @After
    fun tearDown() = App.stop()

    @Test
    fun launcherSyncsTheCatalogueAndOpensHome(): Unit = StubServer().use { server ->
        System.setProperty(ApiSetting.PROPERTY, server.baseUrl)
        RetrofitProvider.guitarchordRetrofit = null
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val hostIntent = Screens.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HostActivity::class.java.name, hostIntent.component!!.className)
        val songs = GlobalContext.get().get<ChordDao>().getAllChords()
        assertEquals(App.catalogue().size, songs.size)

        val host = Robolectric.buildActivity(HostActivity::class.java, hostIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = host.supportFragmentManager.findFragmentById(R.id.hostContainer) as NavHostFragment
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is MainFragment)
        Screens.save(host, "home")
    }
}
