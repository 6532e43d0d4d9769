package app.network

import app.usecase2.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

object NetworkModules {
    val appModule = module {
        // Use cases run their network and disk work on the IO dispatcher.
        single<DispatcherProvider> {
            object : DispatcherProvider {
                override fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
            }
        }
    }
}
