package app.di

import account.domain.GetFavouritesUseCase
import account.domain.RefreshSessionUseCase
import account.domain.ResetPasswordUseCase
import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.AccountDetailViewModel
import errors.ErrorMessageMapper

public object AccountDetailViewModelFactory : (tj.e_2, qj.a_2) -> AccountDetailViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): AccountDetailViewModel {
        // Five positional arguments. The three account use cases follow ExceptionHandler and
        // ErrorMessageMapper in the order the constructor declares them.
        return AccountDetailViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ErrorMessageMapper::class, null),
            p1.a(null, GetFavouritesUseCase::class, null),
            p1.a(null, RefreshSessionUseCase::class, null),
            p1.a(null, ResetPasswordUseCase::class, null),
        )
    }
}
