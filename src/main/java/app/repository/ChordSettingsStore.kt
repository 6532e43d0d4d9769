/*
 * Defines the local store behind ChordRepository: cached chord models, playback and display
 * settings, per-id counters and unlock state.
 */
package app.repository

import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import kotlinx.coroutines.flow.Flow

interface ChordSettingsStore {
    fun getChord(id: Long): TabsModel?
    fun saveChord(chord: TabsModel)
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
    /**
     * When true, fetchLyrics serves the cached chord instead of rebuilding it.
     */
    fun isDirty(): Boolean
}
