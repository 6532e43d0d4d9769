package app.video.list

import app.video.view.VideoViewItem

/**
 * Gets the holder's adapter position at click time and the video shown there.
 */
typealias VideoClickHandler = (position: Int, video: VideoViewItem) -> Unit
