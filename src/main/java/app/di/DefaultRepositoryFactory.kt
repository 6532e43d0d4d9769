/*
 * Koin definition that ignores its scope and parameters and returns a new
 * CrashlyticsExceptionHandler on each call.
 */
package app.di

import app.crash.CrashlyticsExceptionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultRepositoryFactory : (Scope, ParametersHolder) -> CrashlyticsExceptionHandler {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = CrashlyticsExceptionHandler()
}
