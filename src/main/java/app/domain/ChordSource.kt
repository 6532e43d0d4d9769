/*
 * Declares chord data operations: reads by song id (chord, nullable lyrics and count), ratings and
 * play counts keyed by index and id, setters for playback and display, and an unlock state read
 * once or observed as a Flow.
 */
package app.domain

import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import kotlinx.coroutines.flow.Flow

interface ChordSource {
    fun setColor(color: ChordColor)
    fun reset()
    fun setCapo(capo: Int)
    fun getCount(id: Long): Int
    fun observeUnlocked(): Flow<Boolean>
    fun setTabIndex(index: Int)
    fun saveRating(index: Int, id: Long)
    fun setTempo(tempo: Int)
    fun setPlayCount(index: Int, id: Long)
    fun isUnlocked(): Boolean
    fun setStrings(strings: Int)
    fun setDarkMode(enabled: Boolean)
    fun getChord(id: Long): TabsModel
    fun fetchLyrics(id: Long): TabsModel?
}
