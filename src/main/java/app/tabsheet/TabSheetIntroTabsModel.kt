/*
 * One tab entry that pairs an optional chord name with an optional pitch.
 */
package app.tabsheet

data class TabSheetIntroTabsModel(
    val chord: String?,
    val pitch: Int?,
)
