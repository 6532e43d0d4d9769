package app.di4

import chords.ChordRepository
import app.usecase2.DispatcherProvider
import searchdata.GetChordByIdUseCase

/**
 * Builds GetChordByIdUseCase; as a Function2 object it is passed directly as that definition's
 * factory.
 */
object ServiceFactory : Function2<tj.e_2, qj.a_2, Any> {
    override fun invoke(scope: tj.e_2, parameterHolder: qj.a_2): Any {
        val chordRepository: ChordRepository = scope.a(null, ChordRepository::class, null)
        val dispatcherProvider: DispatcherProvider = scope.a(null, DispatcherProvider::class, null)
        return GetChordByIdUseCase(dispatcherProvider, chordRepository)
    }
}
