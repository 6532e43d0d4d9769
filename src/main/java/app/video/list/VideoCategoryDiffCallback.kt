/*
 * Lets DiffUtil match categories by the value of categoryId and treat a match as unchanged only
 * when the items are equal; otherwise the row is rebound.
 */
package app.video.list

import androidx.recyclerview.widget.DiffUtil
import app.video.view.VideoCategoryViewItem

class VideoCategoryDiffCallback : DiffUtil.ItemCallback<VideoCategoryViewItem>() {

    override fun areItemsTheSame(
        oldItem: VideoCategoryViewItem,
        newItem: VideoCategoryViewItem
    ): Boolean {
        return oldItem.categoryId.value == newItem.categoryId.value
    }

    override fun areContentsTheSame(
        oldItem: VideoCategoryViewItem,
        newItem: VideoCategoryViewItem
    ): Boolean {
        return oldItem == newItem
    }
}
