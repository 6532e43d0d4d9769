/*
 * Toggles name sorting, then posts refreshEvent only after setSorting has finished.
 */
package app.allsong.ui

import app.chords.ChordSortOrder
import com.privonix.guitarchord.feature.allsong.AllSongViewModel

suspend fun setNameSortingCoroutine(
    model: AllSongViewModel,
) {
    val sorting = model.getSorting.execute(Unit)
    when (sorting) {
        ChordSortOrder.NAME_DSC -> {
            model.setSorting.execute(ChordSortOrder.NAME_ASC)
        }
        else -> {
            model.setSorting.execute(ChordSortOrder.NAME_DSC)
        }
    }

    model.refreshEvent.postValue(Unit)
}
