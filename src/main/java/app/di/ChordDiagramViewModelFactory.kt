/*
 * Creates ChordDiagramViewModel with the shared ExceptionHandler and a LoadChordUseCase from the
 * Koin scope; the lookup throws if no loaded module provides LoadChordUseCase.
 */
package app.di

import app.crash.ExceptionHandler
import app.usecase3.LoadChordUseCase
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ChordDiagramViewModelFactory : (Scope, ParametersHolder) -> ChordDiagramViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChordDiagramViewModel {
        return ChordDiagramViewModel(p1.get<ExceptionHandler>(), p1.get<LoadChordUseCase>())
    }
}
