package app.di

import app.crash.ExceptionHandler
import app.usecase3.LoadChordUseCase
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramViewModel

public object ChordDiagramViewModelFactory : (tj.e_2, qj.a_2) -> ChordDiagramViewModel {
    override fun invoke(p1: tj.e_2, p2: qj.a_2): ChordDiagramViewModel {
        // Arguments are positional, so the order must follow the constructor: ExceptionHandler
        // first, then LoadChordUseCase from usecase3.
        return ChordDiagramViewModel(p1.a(null, ExceptionHandler::class, null), p1.a(null, LoadChordUseCase::class, null))
    }
}
