/*
 * One song's display fields, including its link and favourite flag.
 */
package app.songdetail

import app.chords.ChordId

data class SongDetailViewItem(
  val songId: ChordId,
  val songName: String,
  val artistName: String,
  val link: String,
  val isFavourite: Boolean
)
