package app.di

import app.crash.ExceptionHandler
import app.request.SongTabRequest
import app.request.TabSettingRequest
import com.privonix.guitarchord.feature.songdetail.SongDetailViewModel
import errors.ErrorMessageMapper
import searchdata.GetChordByIdUseCase

public object SongDetailViewModelFactory : (tj.e_2, qj.a_2) -> SongDetailViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SongDetailViewModel {
        // Five positional arguments. SongTabRequest and TabSettingRequest sit apart, with
        // GetChordByIdUseCase between them, so keep each in the slot the constructor expects.
        return SongDetailViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ErrorMessageMapper::class, null),
            p1.a(null, SongTabRequest::class, null),
            p1.a(null, GetChordByIdUseCase::class, null),
            p1.a(null, TabSettingRequest::class, null),
        )
    }
}
