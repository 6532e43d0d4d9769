/*
 * Switches the selected variant within the currently selected chord. It rebuilds the second-level
 * list with only that variant marked, then posts its techniques; the first-level list and
 * selectedChordIndex are left untouched.
 */
package app.pelbetix.action

import com.privonix.guitarchord.feature.pelbetix.ChordLibraryViewModel

class SetSubChordNameIndexAction(private val viewModel: ChordLibraryViewModel,
                                 private val index: Int) {

    operator fun invoke() {
        viewModel.selectedVariantIndex = index
        val pelbeTixData = viewModel.pelbeTixData
        val secondLevelChordNameList: MutableList<SubChordNameViewItem> = mutableListOf()
        if (pelbeTixData[viewModel.selectedChordIndex].subChords.isNotEmpty()) {
            secondLevelChordNameList.clear()
            secondLevelChordNameList.addAll(pelbeTixData[viewModel.selectedChordIndex].subChords.map {
                SubChordNameViewItem(subChordName = it.name)
            }.toMutableList())
            // Unlike the chord action, there is no range reset here, so index must lie within the
            // current chord's subChords.
            secondLevelChordNameList[viewModel.selectedVariantIndex].isSelected = true

            viewModel.chordTechniques.postValue(
                    pelbeTixData[viewModel.selectedChordIndex].subChords[viewModel.selectedVariantIndex].techniques!!.toMutableList())
        }

        viewModel.secondLevelChords.postValue(secondLevelChordNameList)
    }
}
