/*
 * Source of fetched chord data and ad entries read by BaseChordRepositoryImpl.
 */
package app.repository2

import app.chords.ChordDataModel
import app.chords.CustomAds

interface ChordCache {
    fun getLastChord(): CustomAds?
    fun getPendingChord(): CustomAds?
    fun isOffline(): Boolean
    fun getChordAt(index: Int): ChordDataModel
}
