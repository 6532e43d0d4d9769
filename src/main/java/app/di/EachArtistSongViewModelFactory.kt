/*
 * Module-internal Koin factory for EachArtistSongViewModel that fills both constructor arguments
 * from the scope and ignores parameters.
 */
package app.di

import com.privonix.guitarchord.feature.allartist.eachartist.EachArtistSongViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EachArtistSongViewModelFactory: (Scope, ParametersHolder) -> EachArtistSongViewModel = { scope, _ ->
    EachArtistSongViewModel(scope.get(), scope.get())
}
