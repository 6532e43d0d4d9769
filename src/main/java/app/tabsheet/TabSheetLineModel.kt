/*
 * Wraps a single nullable text line of a lyric section.
 */
package app.tabsheet

data class TabSheetLineModel(
    val line: String?

)
