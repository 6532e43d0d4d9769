/*
 * Declares storage operations for chords and tabs: saving, renaming, removing, favoriting and
 * selecting chords, saving tabs, refreshing, resetting and clearing, plus two yes/no queries.
 */
package app.mitedex

import app.userpermit.User

interface ChordRepository {
    
    /**
     * Nullable, so callers must handle the case of no user.
     */
    val state: User?
    
    fun saveChord(key: String, chordName: String, fingerpattern: String)
    
    fun renameChord(oldName: String, newName: String)

    fun removeChord(chordName: String)
    
    fun markFavorite(chordName: String)

    fun refresh()
    
    fun saveTab(model: String, note: String, instrument: String, chord: String)

    fun updateTitle(searchText: String, title: String)

    fun selectChord(chordName: String)
    
    fun resetState()

    fun clearAll()
    
    fun hasChords(): Boolean
    
    fun isSyncing(): Boolean
}
