/*
 * Koin factory for ChordLibraryViewModel; both constructor arguments come from the scope, and
 * parameters are ignored.
 */
package app.di

import com.privonix.guitarchord.feature.pelbetix.ChordLibraryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChordLibraryViewModelFactory: (Scope, ParametersHolder) -> ChordLibraryViewModel = { scope, _ ->
    ChordLibraryViewModel(scope.get(), scope.get())
}
