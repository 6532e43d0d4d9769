/*
 * Koin factory object that builds a SplashViewModel by resolving each of its five constructor
 * arguments from the scope. The parameters holder is never read.
 */
package app.di

import com.privonix.guitarchord.feature.splash.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SplashViewModelFactory : (Scope, ParametersHolder) -> SplashViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SplashViewModel = SplashViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
