package com.privonix.guitarchord

import androidx.work.WorkManager
import app.usecase.ClearAction
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Starting the app registers its Koin modules once, with the Android context and WorkManager set up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class AppStartTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun `app start wires the container the screens resolve from`() {
        val app = RuntimeEnvironment.getApplication() as GChordApp
        val koin = GlobalContext.get()
        assertSame(app, koin.get<android.content.Context>())
        assertSame(koin.get<ClearAction>(), app.serviceLazy)
        WorkManager.getInstance(app)
    }
}
