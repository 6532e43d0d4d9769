/*
 * Koin factory for SearchViewModel that resolves all four constructor dependencies by type from
 * the scope.
 */
package app.di

import com.privonix.guitarchord.feature.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SearchViewModelFactory: (Scope, ParametersHolder) -> SearchViewModel = { scope, _ ->
    SearchViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
