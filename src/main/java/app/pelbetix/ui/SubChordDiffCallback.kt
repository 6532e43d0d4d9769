/*
 * DiffUtil treats rows with the same sub-chord name as one item and rebinds that item only when
 * the old and new items are not equal.
 */
package app.pelbetix.ui

import androidx.recyclerview.widget.DiffUtil
import app.pelbetix.action.SubChordNameViewItem

class SubChordDiffCallback : DiffUtil.ItemCallback<SubChordNameViewItem>() {
    override fun areItemsTheSame(
        oldItem: SubChordNameViewItem,
        newItem: SubChordNameViewItem
    ): Boolean = oldItem.subChordName == newItem.subChordName

    override fun areContentsTheSame(oldItem: SubChordNameViewItem, newItem: SubChordNameViewItem): Boolean {
        return oldItem == newItem
    }
}
