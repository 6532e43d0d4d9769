/*
 * Toggles time sorting, then posts refreshEvent only after setSorting has finished.
 */
package app.allsong.ui

import app.chords.ChordSortOrder
import com.privonix.guitarchord.feature.allsong.AllSongViewModel

suspend fun setTimeSortingCoroutine(
    model: AllSongViewModel,
) {
    val sorting = model.getSorting.execute(Unit)
    when (sorting) {
        ChordSortOrder.TIME_DSC -> {
            model.setSorting.execute(ChordSortOrder.TIME_ASC)
        }
        else -> {
            model.setSorting.execute(ChordSortOrder.TIME_DSC)
        }
    }

    model.refreshEvent.postValue(Unit)
}
