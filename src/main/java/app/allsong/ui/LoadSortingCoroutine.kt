/*
 * Reads the stored sort order through the model's getSorting and posts it to the given event.
 */
package app.allsong.ui

import app.chords.ChordSortOrder
import app.event.SingleLiveEvent
import com.privonix.guitarchord.feature.allsong.AllSongViewModel

suspend fun loadSortingCoroutine(
    resultHolder: SingleLiveEvent<ChordSortOrder>,
    model: AllSongViewModel,
) {
    val result = model.getSorting.execute(Unit)
    resultHolder.postValue(result)
}
