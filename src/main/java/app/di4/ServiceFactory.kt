/*
 * Builds the GetChordByIdUseCase singleton for Koin by resolving a ChordRepository and a
 * DispatcherProvider from the calling scope and passing them to its constructor, dispatcher first.
 */
package app.di4

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import searchdata.GetChordByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, ParametersHolder, GetChordByIdUseCase> {
    /**
     * Parameters passed to get are ignored.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetChordByIdUseCase {
        val chordRepository: ChordRepository = scope.get<ChordRepository>()
        val dispatcherProvider: DispatcherProvider = scope.get<DispatcherProvider>()
        return GetChordByIdUseCase(dispatcherProvider, chordRepository)
    }
}
