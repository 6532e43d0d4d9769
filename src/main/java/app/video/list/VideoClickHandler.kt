package app.video.list

import app.video.view.VideoViewItem

/**
 * Gets the holder's adapter position at click time and the video shown there.
 */
typealias VideoClickHandler = (position: Int, video: VideoViewItem) -> Unit

/** The holder-position form: the adapter's onItemClick with the position and the video there. */
fun VideoClickHandler(adapter: VideoAdapter): (Int) -> Unit =
    { position -> adapter.onItemClick(position, adapter.currentList[position]) }
