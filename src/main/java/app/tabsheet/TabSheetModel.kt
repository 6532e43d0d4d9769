/*
 * Describes a whole tab sheet: song details, an optional intro, round and lyric body, and display
 * settings such as transpose, font sizes, chord color and version.
 */
package app.tabsheet

data class TabSheetModel(
        val name: String,
        val artist: String,
        val composer: String?,
        val key: String?,
        val capo: Int?,
        val intro: TabSheetIntroModel?,
        val round: List<TabSheetIntroTabsModel>?,
        val body: List<TabSheetLyricModel>?,
        val version: Int,
        val transpose: Int,
        val addedChordsFontSize: Int,
        val addedLyricsFontSize: Int,
        val chordsColor: Int,
        val adjustFontSize: Boolean
)
