package com.privonix.guitarchord

import androidx.navigation.fragment.NavHostFragment
import app.repository2.ChordDao
import com.privonix.guitarchord.feature.main.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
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
        val host = App.start(server)
        assertEquals(App.catalogue().size, GlobalContext.get().get<ChordDao>().getAllChords().size)
        val nav = host.supportFragmentManager.findFragmentById(R.id.hostContainer) as NavHostFragment
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is MainFragment)
        Screens.save(host, "home")
    }
}
