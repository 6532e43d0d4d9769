/*
 * A chord's status: the Idle singleton, or Update carrying its ChordId.
 */
package app.chords

sealed class ChordEvent {
    object Idle : ChordEvent()
    data class Update(val id: ChordId) : ChordEvent()
}
