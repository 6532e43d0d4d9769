/*
 * Koin definition that builds ForgotPasswordViewModel from three dependencies, each fetched from
 * the scope by type; the parameters go unused.
 */
package app.di

import com.privonix.guitarchord.feature.account.host.forgotpassword.ForgotPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForgotPasswordViewModelFactory : (Scope, ParametersHolder) -> ForgotPasswordViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = ForgotPasswordViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
