/*
 * Koin factory for TopSongViewModel that asks the scope for an explicitly typed Context plus two
 * further dependencies.
 */
package app.di

import android.content.Context
import com.privonix.guitarchord.feature.topsong.TopSongViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import popular.TopSongRepository

/**
 * Each invocation constructs a fresh TopSongRepository around a scope-resolved value instead of
 * fetching the repository from the scope.
 */
val TopSongViewModelFactory: (Scope, ParametersHolder) -> TopSongViewModel = { scope, _ ->
    TopSongViewModel(scope.get<Context>(), scope.get(), scope.get(), TopSongRepository(scope.get()))
}
