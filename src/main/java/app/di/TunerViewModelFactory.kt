/*
 * Builds a TunerViewModel for Koin from three dependencies resolved by type from the scope.
 */
package app.di

import com.privonix.guitarchord.feature.tuner.TunerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TunerViewModelFactory: (Scope, ParametersHolder) -> TunerViewModel = { scope, _ ->
    TunerViewModel(scope.get(), scope.get(), scope.get())
}
