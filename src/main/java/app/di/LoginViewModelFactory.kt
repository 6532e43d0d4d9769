package app.di

import app.crash.ExceptionHandler
import account.domain.CheckEmailUseCase
import account.domain.LoginUseCase
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel
import errors.ErrorMessageMapper

public object LoginViewModelFactory : (tj.e_2, qj.a_2) -> LoginViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): LoginViewModel {
        // Four positional arguments: ExceptionHandler, ErrorMessageMapper, LoginUseCase,
        // CheckEmailUseCase. The order must match the constructor.
        return LoginViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ErrorMessageMapper::class, null),
            p1.a(null, LoginUseCase::class, null),
            p1.a(null, CheckEmailUseCase::class, null),
        )
    }
}
