/*
 * A named lyric section made up of lines. Both the name and the lines may be null.
 */
package app.tabsheet

data class TabSheetLyricModel(
    val name: String?,
    val lyrics: List<TabSheetLineModel>?,
)
