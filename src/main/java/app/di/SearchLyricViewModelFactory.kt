package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.lyric.SearchLyricViewModel
import searchdata.ResultLoader

public object SearchLyricViewModelFactory : (tj.e_2, qj.a_2) -> SearchLyricViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SearchLyricViewModel {
        // Arguments are positional, so the order must follow the constructor: ExceptionHandler
        // first, then ResultLoader.
        return SearchLyricViewModel(p1.a(null, ExceptionHandler::class, null), p1.a(null, ResultLoader::class, null))
    }
}
