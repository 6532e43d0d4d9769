/*
 * Koin factory object that creates a new AllArtistViewModel on each invocation. Both constructor
 * arguments are resolved by type from the scope, and the parameters holder is unused.
 */
package app.di

import com.privonix.guitarchord.feature.allartist.AllArtistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AllArtistViewModelFactory : (Scope, ParametersHolder) -> AllArtistViewModel  {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AllArtistViewModel = AllArtistViewModel(
        scope.get(),
        scope.get()
    )
}
