/*
 * Item shown in the second-level variant list, with a mutable selection flag.
 */
package app.pelbetix.action

data class SubChordNameViewItem(val subChordName: String, var isSelected: Boolean = false)
