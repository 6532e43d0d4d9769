/*
 * Builds ErrorMessageMapper from the Android context registered with Koin; resolving it fails if
 * startKoin never supplied that context.
 */
package app.di

import errors.ErrorMessageMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object AccountDefinition : (Scope, ParametersHolder) -> ErrorMessageMapper {
    override fun invoke(p1: Scope, p2: ParametersHolder): ErrorMessageMapper {
        return ErrorMessageMapper(p1.androidContext())
    }
}
