package app.tabs.model

import app.chords.ChordId

/**
 * @property id the id of the chord sheet
 * @property name the name of the song
 * @property artist the performer of the song
 * @property composer the author of the song
 * @property version the version of this chord sheet
 * @property transpose number of half steps to transpose the chords, default is `0`
 * @property addedChordsFontSize the added chords font size, default is `0`
 * @property addedLyricsFontSize the added lyrics font size, default is `0`
 * @property chordsColor the color of chords in the player
 * @property adjustFontSize if adjust font size and height if columns changed
 * @property scrollSpeed the scroll speed of the player, default is `150`
 */
data class TabsModel(
    val id: ChordId,
    val name: String,
    val artist: String,
    val composer: String?,
    val key: String?,
    val capo: Int?,
    val intro: IntroModel?,
    val round: List<IntroTabsModel>?,
    val body: List<LyricsModel>?,
    val version: Int,
    val transpose: Int = 0,
    var addedChordsFontSize: Int = 0,
    var addedLyricsFontSize: Int = 0,
    var chordsColor: ChordColor = ChordColor.Blue,
    var adjustFontSize: Boolean = true,
    val scrollSpeed: Int = 150,
)
