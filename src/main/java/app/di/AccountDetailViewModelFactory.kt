/*
 * Koin factory for AccountDetailViewModel: as a (Scope, ParametersHolder) function it fits the
 * definition type Koin's viewModel DSL takes, and it fills all five constructor slots from the
 * scope.
 */
package app.di

import account.domain.GetFavouritesUseCase
import account.domain.RefreshSessionUseCase
import account.domain.ResetPasswordUseCase
import app.crash.ExceptionHandler
import com.privonix.guitarchord.feature.account.AccountDetailViewModel
import errors.ErrorMessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object AccountDetailViewModelFactory : (Scope, ParametersHolder) -> AccountDetailViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountDetailViewModel {
        // Lookups go by type and the arguments are positional, so their order must follow the
        // constructor; a type no module provides fails here.
        return AccountDetailViewModel(
            p1.get<ExceptionHandler>(),
            p1.get<ErrorMessageMapper>(),
            p1.get<GetFavouritesUseCase>(),
            p1.get<RefreshSessionUseCase>(),
            p1.get<ResetPasswordUseCase>(),
        )
    }
}
