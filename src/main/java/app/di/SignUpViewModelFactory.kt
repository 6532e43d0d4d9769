package app.di

import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel
import errors.ErrorMessageMapper

public object SignUpViewModelFactory : (tj.e_2, qj.a_2) -> SignUpViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): SignUpViewModel {
        // Four positional arguments: ExceptionHandler, ErrorMessageMapper, SendOtpUseCase,
        // SignUpUseCase. The order must match the constructor.
        return SignUpViewModel(
            p1.a(null, ExceptionHandler::class, null),
            p1.a(null, ErrorMessageMapper::class, null),
            p1.a(null, SendOtpUseCase::class, null),
            p1.a(null, SignUpUseCase::class, null),
        )
    }
}
