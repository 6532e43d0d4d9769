/*
 * Four sort choices, pairing name or time with ASC or DSC.
 */
package app.chords

enum class ChordSortOrder {
    NAME_ASC, NAME_DSC, TIME_ASC, TIME_DSC
}
