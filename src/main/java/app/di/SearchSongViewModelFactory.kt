package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.song.SearchSongViewModel
import searchdata.SuggestionLoader

public object SearchSongViewModelFactory : (tj.e_2, qj.a_2) -> SearchSongViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SearchSongViewModel {
        // Arguments are positional, so the order must follow the constructor: ExceptionHandler
        // first, then SuggestionLoader.
        return SearchSongViewModel(p1.a(null, ExceptionHandler::class, null), p1.a(null, SuggestionLoader::class, null))
    }
}
