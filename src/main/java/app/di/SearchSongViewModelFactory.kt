/*
 * Creates SearchSongViewModel with the shared ExceptionHandler and a SuggestionLoader, both
 * resolved by type from the Koin scope when the ViewModel is requested.
 */
package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.song.SearchSongViewModel
import searchdata.SuggestionLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchSongViewModelFactory : (Scope, ParametersHolder) -> SearchSongViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchSongViewModel {
        return SearchSongViewModel(p1.get<ExceptionHandler>(), p1.get<SuggestionLoader>())
    }
}
