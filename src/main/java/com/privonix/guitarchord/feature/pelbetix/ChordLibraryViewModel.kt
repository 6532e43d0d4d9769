/*
 * Loads the chord library through the injected use case, keeps the result in pelbeTixData, and
 * turns it into single-fire events: chord names, the variant names of the selected chord, and the
 * techniques of the selected variant. selectedChordIndex and selectedVariantIndex are read only
 * during loadAllChordsLibData, so they must be set before it is called. uiState goes to Loading,
 * then to Success once every list is posted, or to Error if any step throws.
 */
package com.privonix.guitarchord.feature.pelbetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelbetix.action.ChordNameViewItem
import app.pelbetix.action.SubChordNameViewItem
import app.crash.ExceptionHandler
import app.event.SingleLiveEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.model.chord.ChordModel
import app.model.chord.ChordTechniqueModel
import app.usecase3.SetPremiumUseCase

class ChordLibraryViewModel(
  private val crashlytic: ExceptionHandler,
  private val getAllChordsLibData: SetPremiumUseCase
) : ViewModel() {


  sealed class UiState {
    object Loading : UiState()

    object Success : UiState()

    data class Error(val errorMessage: String) : UiState()
  }


  val filterActiveData = SingleLiveEvent<Boolean>()

  /**
   * Cleared and refilled on every successful fetch, so it always matches the latest result rather
   * than growing.
   */
  val pelbeTixData = arrayListOf<ChordModel>()


  /**
   * Passed to execute on each load and echoed back through filterActiveData.
   */
  var isFilterActive = false


  val firstLevelChords: SingleLiveEvent<List<ChordNameViewItem>> = SingleLiveEvent()
  val secondLevelChords: SingleLiveEvent<List<SubChordNameViewItem>> = SingleLiveEvent()
  val chordTechniques: SingleLiveEvent<List<ChordTechniqueModel>> = SingleLiveEvent()

  val uiState: SingleLiveEvent<UiState> = SingleLiveEvent()


  /**
   * Must lie inside the loaded list; if it is 3 and only 2 chords come back, firstLevelList[3]
   * throws, and the failure branch reports it and posts Error.
   */
  var selectedChordIndex: Int = 0
  var selectedVariantIndex: Int = 0

  fun loadAllChordsLibData() {
    viewModelScope.launch {
      uiState.postValue(UiState.Loading)
      runCatching {
        val chords = getAllChordsLibData.execute(isFilterActive)
        pelbeTixData.clear()
        pelbeTixData.addAll(chords)

        val firstLevelList = chords.map { ChordNameViewItem(it.name) }.toMutableList()
        val secondLevelList = mutableListOf<SubChordNameViewItem>()

        // An empty result skips all selection and posts empty lists, with no technique update.
        if (firstLevelList.isNotEmpty()) {
          firstLevelList[selectedChordIndex].isSelected = true
          val c = (chords)[selectedChordIndex]
          if (c.subChords.isNotEmpty()) {
            secondLevelList.clear()
            secondLevelList.addAll(c.subChords.map { SubChordNameViewItem(it.name) }.toMutableList())
            secondLevelList[selectedVariantIndex].isSelected = true

            val sc = c.subChords[selectedVariantIndex]
            // A null techniques list throws here and is handled by the failure branch.
            chordTechniques.postValue(sc.techniques!!.toMutableList())
          }
        }



        filterActiveData.postValue(isFilterActive)
        firstLevelChords.postValue(firstLevelList)
        secondLevelChords.postValue(secondLevelList)

        // Posted last, so observers see Success only after all the lists above.
        uiState.postValue(UiState.Success)
      }.onFailure { t ->
        if (t is CancellationException) throw t
        crashlytic.handle(t)
        uiState.postValue(UiState.Error(t.message ?: "Something went wrong"))
      }
    }
  }

}
