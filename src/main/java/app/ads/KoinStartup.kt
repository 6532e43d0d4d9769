package app.ads

import app.di.ViewModelModule
import app.di.modules.AppModules
import app.di3.DataModules
import app.di4.AppModules as Di4AppModules
import app.network.NetworkModules
import app.storage.StorageModules
import com.privonix.guitarchord.GChordApp
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication

class KoinStartup(private val app: GChordApp) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidLogger()

        /**
         * Declare Android Context at first
         */
        koinApplication.androidContext(app)

        // The worker factory must be set up before WorkManager.initialize, which may run only once
        // per process. The Context it needs is looked up from Koin, so this must follow
        // the Android Context step above.
        koinApplication.workManagerFactory()

        /**
         * Load the app modules
         */
        koinApplication.modules(
            listOf(
                NetworkModules.appModule,
                ViewModelModule.viewModelModule,
                Di4AppModules.module,
                AppModules.appModule,
                StorageModules.appModule,
                DataModules.dataModule
            )
        )
    }
}
