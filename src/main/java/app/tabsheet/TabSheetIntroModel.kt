/*
 * Holds a song intro as a list of tab entries plus a repeat count. The tabs list can be
 * reassigned.
 */
package app.tabsheet

data class TabSheetIntroModel(
    var tabs: List<TabSheetIntroTabsModel>,
    val repeat: Int,
)
