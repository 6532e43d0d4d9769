/*
 * Carries the chord dialog's commands as single-delivery events. The loadChord extension drives
 * them through the use case and reports failures to the exception handler, ending in Success with
 * technique models or in NotFound.
 */
package com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram

import androidx.lifecycle.ViewModel
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import app.model.chord.ChordTechniqueModel
import app.usecase3.LoadChordUseCase

class ChordDiagramViewModel(
    val crashlytic: ExceptionHandler,
    val getChordWithName: LoadChordUseCase,
) : ViewModel() {
    val chordCommands = SingleLiveEvent<ChordDiagramViewCommand>()

    sealed class ChordDiagramViewCommand {
        object Loading : ChordDiagramViewCommand()
        object NotFound : ChordDiagramViewCommand()
        data class Success(val chordTechniqueModels: List<ChordTechniqueModel>) : ChordDiagramViewCommand()
    }
}
