package app.di

import app.crash.ExceptionHandler
import app.request.SongTabRequest
import app.request.TabSettingRequest
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel
import errors.ErrorMessageMapper
import searchdata.GetChordByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SongDetailViewModelFactory : (Scope, ParametersHolder) -> SongDetailViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SongDetailViewModel {
        // Five positional arguments. SongTabRequest and TabSettingRequest sit apart, with
        // GetChordByIdUseCase between them, so keep each in the slot the constructor expects.
        return SongDetailViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ErrorMessageMapper>(),
            p1.get<SongTabRequest>(),
            p1.get<GetChordByIdUseCase>(),
            p1.get<TabSettingRequest>(),
        )
    }
}
