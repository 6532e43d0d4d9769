/*
 * Builds LoginViewModel from four scope lookups: the shared handler and mapper singletons, then
 * the login and email-check use cases.
 */
package app.di

import app.crash.ExceptionHandler
import account.domain.CheckEmailUseCase
import account.domain.LoginUseCase
import com.privonix.guitarchord.feature.account.host.login.LoginViewModel
import errors.ErrorMessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object LoginViewModelFactory : (Scope, ParametersHolder) -> LoginViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginViewModel {
        // LoginUseCase precedes CheckEmailUseCase here; swapping them would not compile unless the
        // constructor changes the same way.
        return LoginViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ErrorMessageMapper>(),
            p1.get<LoginUseCase>(),
            p1.get<CheckEmailUseCase>(),
        )
    }
}
