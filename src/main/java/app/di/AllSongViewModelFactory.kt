/*
 * Constructs an AllSongViewModel for Koin with three dependencies resolved by type from the scope.
 */
package app.di

import com.privonix.guitarchord.feature.allsong.AllSongViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AllSongViewModelFactory: (Scope, ParametersHolder) -> AllSongViewModel = { scope, _ ->
    AllSongViewModel(scope.get(), scope.get(), scope.get())
}
