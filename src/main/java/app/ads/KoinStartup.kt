package app.ads

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.ViewModelModule
import app.di.modules.AppModules
import app.di3.DataModules
import app.network.NetworkModules
import app.storage.StorageModules
import com.privonix.guitarchord.GChordApp

class KoinStartup(private val app: GChordApp) : (ij.a_2) -> Unit {
    override fun invoke(koinApplication: ij.a_2) {
        val koin = koinApplication.a
        koin.j = bj.a_2()

        /**
         * Declare Android Context at first
         */
        val level = oj.b_2.INFO
        // This message is logged only when the INFO level is enabled.
        if ((koin.j as oj.c_2).b(level)) {
            val logger = koin.j as oj.c_2
            if (logger.b(level)) {
                logger.a(level, "[init] declare Android Context")
            }
        }
        koin.c(true, a1.a_2.l0(a1.a_2.u0(aj.b_2(app))))

        // The worker factory must be set up before WorkManager.initialize, which may run only once
        // per process. The Context it needs is looked up by Context::class, so this must follow
        // the Android Context step above.
        val workerFactory = m2.c_2()
        workerFactory.g.add(hj.a_2())
        WorkManager.initialize(
            (koin.e as sj.b_2).d.a(null, Context::class, null) as Context,
            Configuration.Builder().setWorkerFactory(workerFactory).build()
        )

        /**
         * Load the app modules
         */
        val moduleList = a1.a_2.m0(
            arrayOf<pj.a_2>(
                NetworkModules.appModule,
                ViewModelModule.viewModelModule,
                app.di4.AppModules.module,
                AppModules.appModule,
                StorageModules.appModule,
                DataModules.dataModule
            )
        )
        // Timing is taken only when INFO is enabled. Both branches pass the same override flag and
        // module list.
        val infoEnabled = (koin.j as oj.c_2).b(level)
        val allowOverride = koinApplication.b
        if (infoEnabled) {
            val start = System.nanoTime()
            koin.c(allowOverride, moduleList)
            val end = System.nanoTime()
            // Nanoseconds to milliseconds, for example 2,500,000 ns gives 2.5 ms.
            val duration = (end - start) / 1000000.0
            val count = (koin.g as sj.a_2).b.size
            (koin.j as oj.c_2).a(level, "loaded $count definitions in $duration ms")
        } else {
            koin.c(allowOverride, moduleList)
        }
    }
}
