/*
 * Type of the playlist tap callback: adapter position plus the tapped item.
 */
package app.video.list

import app.video.view.VideoPlaylistViewItem

typealias PlaylistClickHandler = (position: Int, playlist: VideoPlaylistViewItem) -> Unit
