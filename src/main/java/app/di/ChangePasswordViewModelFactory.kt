/*
 * Builds ChangePasswordViewModel from three scope lookups each time its viewModel definition runs,
 * reusing the singleton ExceptionHandler and ErrorMessageMapper.
 */
package app.di

import account.domain.ChangePasswordUseCase
import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.changepassword.ChangePasswordViewModel
import errors.ErrorMessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ChangePasswordViewModelFactory : (Scope, ParametersHolder) -> ChangePasswordViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChangePasswordViewModel {
        // Order follows the constructor: handler, then mapper, then the use case.
        return ChangePasswordViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ErrorMessageMapper>(),
            p1.get<ChangePasswordUseCase>(),
        )
    }
}
