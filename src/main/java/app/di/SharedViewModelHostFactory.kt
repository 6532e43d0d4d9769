/*
 * Creates SharedViewModelHost from a single ExpiryCheck lookup; unlike most factories here, it
 * takes no ExceptionHandler.
 */
package app.di

import app.usecase.ExpiryCheck
import com.privonix.guitarchord.feature.host.SharedViewModelHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SharedViewModelHostFactory : (Scope, ParametersHolder) -> SharedViewModelHost {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedViewModelHost {
        return SharedViewModelHost(p1.get<ExpiryCheck>())
    }
}
