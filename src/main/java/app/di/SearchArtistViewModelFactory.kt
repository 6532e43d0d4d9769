/*
 * Creates SearchArtistViewModel with the shared ExceptionHandler and a GetByNameUseCase, both
 * resolved by type from the Koin scope whenever the ViewModel is first requested.
 */
package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.artist.SearchArtistViewModel
import searchdata.GetByNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchArtistViewModelFactory : (Scope, ParametersHolder) -> SearchArtistViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchArtistViewModel {
        return SearchArtistViewModel(p1.get<ExceptionHandler>(), p1.get<GetByNameUseCase>())
    }
}
