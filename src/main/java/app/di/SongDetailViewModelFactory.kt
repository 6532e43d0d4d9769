package app.di

import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel
import errors.ErrorMessageMapper
import searchdata.GetChordByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.IsTabSheetUnlockedAsFlow
import usecase.LoadSongTabsById

public object SongDetailViewModelFactory : (Scope, ParametersHolder) -> SongDetailViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SongDetailViewModel {
        // Five positional arguments. LoadSongTabsById and IsTabSheetUnlockedAsFlow sit apart, with
        // GetChordByIdUseCase between them, so keep each in the slot the constructor expects.
        return SongDetailViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ErrorMessageMapper>(),
            p1.get<LoadSongTabsById>(),
            p1.get<GetChordByIdUseCase>(),
            p1.get<IsTabSheetUnlockedAsFlow>(),
        )
    }
}
