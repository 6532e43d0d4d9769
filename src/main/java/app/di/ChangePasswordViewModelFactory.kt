package app.di

import account.domain.ChangePasswordUseCase
import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel
import errors.ErrorMessageMapper

public object ChangePasswordViewModelFactory : (tj.e_2, qj.a_2) -> ChangePasswordViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): ChangePasswordViewModel {
        // Three positional arguments: ExceptionHandler, ErrorMessageMapper, ChangePasswordUseCase.
        // The order must match the constructor.
        return ChangePasswordViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ErrorMessageMapper::class, null),
            p1.a(null, ChangePasswordUseCase::class, null),
        )
    }
}
