/*
 * Builds SignUpViewModel from four scope lookups: the shared handler and mapper singletons, then
 * the OTP-sending and sign-up use cases.
 */
package app.di

import account.domain.SendOtpUseCase
import account.domain.SignUpUseCase
import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.host.signup.SignUpViewModel
import errors.ErrorMessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SignUpViewModelFactory : (Scope, ParametersHolder) -> SignUpViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SignUpViewModel {
        // SendOtpUseCase comes before SignUpUseCase; the order must match the constructor's
        // parameter list.
        return SignUpViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ErrorMessageMapper>(),
            p1.get<SendOtpUseCase>(),
            p1.get<SignUpUseCase>(),
        )
    }
}
