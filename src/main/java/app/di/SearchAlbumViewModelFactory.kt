/*
 * Creates SearchAlbumViewModel with the shared ExceptionHandler and a GetByKeyUseCase, both
 * resolved by type from the Koin scope when the ViewModel is requested.
 */
package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.album.SearchAlbumViewModel
import searchdata.GetByKeyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchAlbumViewModelFactory : (Scope, ParametersHolder) -> SearchAlbumViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchAlbumViewModel {
        return SearchAlbumViewModel(p1.get<ExceptionHandler>(), p1.get<GetByKeyUseCase>())
    }
}
