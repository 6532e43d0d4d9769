/*
 * Loads a chord's technique models in the view model's scope, posting Loading first. It then posts
 * Success for a non-empty result, or NotFound for an empty split, an empty or null result, or any
 * failure.
 */
package com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber
import app.usecase3.LoadChordUseCase
import utils.splitChordName

fun ChordDiagramViewModel.loadChord(chordName: String) {
    viewModelScope.launch {
        chordCommands.postValue(ChordDiagramViewModel.ChordDiagramViewCommand.Loading)
        try {
            val suffix = chordName.splitChordName()
            if (suffix.isEmpty()) {
                chordCommands.postValue(ChordDiagramViewModel.ChordDiagramViewCommand.NotFound)
                return@launch
            }
            // The two split parts go in by position, index 0 then index 1.
            val models = getChordWithName.execute(LoadChordUseCase.Params(suffix[0], suffix[1]))
            Timber.e("chord model $models")
            if (models.isNullOrEmpty()) {
                chordCommands.postValue(ChordDiagramViewModel.ChordDiagramViewCommand.NotFound)
            } else {
                chordCommands.postValue(ChordDiagramViewModel.ChordDiagramViewCommand.Success(models))
            }
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine actually stops, instead of being reported
            // and turned into NotFound.
            if (ex is CancellationException) throw ex
            crashlytic.handle(ex)
            chordCommands.postValue(ChordDiagramViewModel.ChordDiagramViewCommand.NotFound)
        }
    }
}
