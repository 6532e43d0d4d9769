/*
 * Item shown in the first-level chord list, with a mutable selection flag.
 */
package app.pelbetix.action

data class ChordNameViewItem(val chordName: String, var isSelected: Boolean = false)
