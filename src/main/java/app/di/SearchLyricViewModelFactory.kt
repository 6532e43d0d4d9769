/*
 * Creates SearchLyricViewModel with the shared ExceptionHandler and a ResultLoader, both resolved
 * by type from the Koin scope when the ViewModel is requested.
 */
package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.lyric.SearchLyricViewModel
import searchdata.ResultLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SearchLyricViewModelFactory : (Scope, ParametersHolder) -> SearchLyricViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchLyricViewModel {
        return SearchLyricViewModel(p1.get<ExceptionHandler>(), p1.get<ResultLoader>())
    }
}
