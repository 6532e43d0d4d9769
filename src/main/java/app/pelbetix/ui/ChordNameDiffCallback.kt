/*
 * DiffUtil treats two rows as the same chord when their names match, and rebinds a row only when
 * the old and new items are not equal.
 */
package app.pelbetix.ui

import androidx.recyclerview.widget.DiffUtil
import app.pelbetix.action.ChordNameViewItem

class ChordNameDiffCallback : DiffUtil.ItemCallback<ChordNameViewItem>() {
    override fun areItemsTheSame(
        oldItem: ChordNameViewItem,
        newItem: ChordNameViewItem
    ): Boolean = oldItem.chordName == newItem.chordName

    override fun areContentsTheSame(oldItem: ChordNameViewItem, newItem: ChordNameViewItem): Boolean {
        return oldItem == newItem
    }
}
