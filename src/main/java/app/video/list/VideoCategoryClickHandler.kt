/*
 * Type of the category tap callback: adapter position plus the tapped category.
 */
package app.video.list

import app.video.view.VideoCategoryViewItem

typealias CategoryClickHandler = (position: Int, category: VideoCategoryViewItem) -> Unit
