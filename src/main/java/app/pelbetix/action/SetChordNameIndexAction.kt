/*
 * Selects a chord by index on the shared ChordLibraryViewModel and republishes the chord names,
 * the variant names and the technique list. Each call builds new view items from pelbeTixData,
 * marks only the chosen chord and variant as selected, and posts all of them through the view
 * model's fields.
 */
package app.pelbetix.action

import com.privonix.guitarchord.feature.pelbetix.ChordLibraryViewModel

class SetChordNameIndexAction(private val viewModel: ChordLibraryViewModel,
                              private val index: Int) {

    operator fun invoke() {
        // Written first, because every lookup below reads the index back from the view model
        // rather than from index.
        viewModel.selectedChordIndex = index
        val pelbeTixData = viewModel.pelbeTixData
        val firstLevelChordNameList: MutableList<ChordNameViewItem> =
                pelbeTixData.map { ChordNameViewItem(chordName = it.name) }.toMutableList()
        // Stays empty when the chord has no subChords, so observers receive an empty second-level
        // list.
        val secondLevelChordNameList: MutableList<SubChordNameViewItem> = mutableListOf()
        if (firstLevelChordNameList.isNotEmpty()) {
            // Requires index to lie within pelbeTixData; an empty library skips selection and
            // posts two empty lists.
            firstLevelChordNameList[viewModel.selectedChordIndex].isSelected = true
            if (pelbeTixData[index].subChords.isNotEmpty()) {
                secondLevelChordNameList.clear()
                secondLevelChordNameList.addAll(pelbeTixData[viewModel.selectedChordIndex].subChords.map {
                    SubChordNameViewItem(subChordName = it.name)
                }.toMutableList())
                // Keeps the previous selectedVariantIndex when it lies within this chord's
                // subChords; otherwise the first variant is selected.
                if (viewModel.selectedVariantIndex !in secondLevelChordNameList.indices) {
                    viewModel.selectedVariantIndex = 0
                }
                secondLevelChordNameList[viewModel.selectedVariantIndex].isSelected = true

                // When the chord has no subChords, this post is skipped and chordTechniques keeps
                // its earlier value.
                viewModel.chordTechniques.postValue(
                        pelbeTixData[viewModel.selectedChordIndex].subChords[viewModel.selectedVariantIndex].techniques!!.toMutableList())
            }
        }

        viewModel.firstLevelChords.postValue(firstLevelChordNameList)
        viewModel.secondLevelChords.postValue(secondLevelChordNameList)
    }
}
