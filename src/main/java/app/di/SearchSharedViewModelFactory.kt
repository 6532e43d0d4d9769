/*
 * Creates SearchSharedViewModel with no dependencies; Koin's viewModel registration keeps one
 * instance per requesting ViewModelStore owner.
 */
package app.di

import com.privonix.guitarchord.feature.search.SearchSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchSharedViewModelFactory : (Scope, ParametersHolder) -> SearchSharedViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchSharedViewModel {
        return SearchSharedViewModel()
    }
}
