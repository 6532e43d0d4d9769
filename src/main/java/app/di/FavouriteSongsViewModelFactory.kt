/*
 * Koin factory for FavouriteSongsViewModel; both constructor arguments come from the scope, and
 * parameters are ignored.
 */
package app.di

import com.privonix.guitarchord.feature.favourite.FavouriteSongsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FavouriteSongsViewModelFactory: (Scope, ParametersHolder) -> FavouriteSongsViewModel = { scope, _ ->
    FavouriteSongsViewModel(scope.get(), scope.get())
}
