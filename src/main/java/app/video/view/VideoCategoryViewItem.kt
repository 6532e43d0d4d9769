/*
 * Display model for one video category, with mutable selection state.
 */
package app.video.view

import video.VideoCategoryId

data class VideoCategoryViewItem(
    val categoryId: VideoCategoryId,
    val name: String,
    val priority: Int,
    var isSelected: Boolean = false
)
