/*
 * Builds an AllAlbumViewModel for Koin, resolving its two constructor dependencies from the scope
 * and ignoring parameters.
 */
package app.di

import com.privonix.guitarchord.feature.allalbums.AllAlbumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AllAlbumViewModelFactory: (Scope, ParametersHolder) -> AllAlbumViewModel = { scope, _ ->
    AllAlbumViewModel(scope.get(), scope.get())
}
