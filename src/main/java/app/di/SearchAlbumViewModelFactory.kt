package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.search.album.SearchAlbumViewModel
import searchdata.GetByKeyUseCase

public object SearchAlbumViewModelFactory : (tj.e_2, qj.a_2) -> SearchAlbumViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SearchAlbumViewModel {
        // Arguments are positional, so the order must follow the constructor: ExceptionHandler
        // first, then GetByKeyUseCase.
        return SearchAlbumViewModel(p1.a(null, ExceptionHandler::class, null), p1.a(null, GetByKeyUseCase::class, null))
    }
}
