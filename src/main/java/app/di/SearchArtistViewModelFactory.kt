package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.artist.SearchArtistViewModel
import searchdata.GetByNameUseCase

public object SearchArtistViewModelFactory : (tj.e_2, qj.a_2) -> SearchArtistViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SearchArtistViewModel {
        // Arguments are positional, so the order must follow the constructor: ExceptionHandler
        // first, then GetByNameUseCase.
        return SearchArtistViewModel(p1.a(null, ExceptionHandler::class, null), p1.a(null, GetByNameUseCase::class, null))
    }
}
