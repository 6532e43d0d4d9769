/*
 * Koin factory for EachAlbumSongViewModel; both constructor arguments come from the scope, and
 * parameters are ignored.
 */
package app.di

import com.privonix.guitarchord.feature.allalbums.eachalbum.EachAlbumSongViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EachAlbumSongViewModelFactory: (Scope, ParametersHolder) -> EachAlbumSongViewModel = { scope, _ ->
    EachAlbumSongViewModel(scope.get(), scope.get())
}
