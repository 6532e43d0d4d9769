/*
 * Replaces the body content: it stores the display settings, clears the views and pendingItems,
 * renders each part through updateLine in list order, and reports start and finish to
 * tabSheetAction.
 */
package com.privonix.guitarchord.tabsheet.view

import kotlinx.coroutines.delay
import app.tabsheet.TabSheetLyricModel
import timber.log.Timber
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView.Companion.updateLine

internal suspend fun TabSheetBodyView.setLyricBodyCoroutine(
    aTabSheetLines: List<TabSheetLyricModel>,
    inLyricsTextSize: Float,
    inChordsTextSize: Float,
    inXSpace: Int,
    inYSpace: Int,
    inColumnCount: Int
) {
    lyricLines = aTabSheetLines.toMutableList()
    lyricsTextSize = inLyricsTextSize
    chordsTextSize = inChordsTextSize
    lastIndex = inXSpace
    firstIndex = inYSpace
    columnCount = inColumnCount
    tabSheetAction?.onDelete()
    removeAllViews()
    pendingItems.clear()
    // A part counts as empty when lyrics is null or empty, or when every entry has a null line.
    // find then takes the first part in the whole list with a case-insensitively equal name and
    // non-empty lyrics, which can be the item itself when its lines are all null, and otherwise
    // falls back to the item.
    aTabSheetLines.forEachIndexed { _, item ->
        Timber.e("name ${item.name} lyric ${item.lyrics}")
        // a named part without lyric lines reuses the lines of an earlier part with the same name
        if (item.name != null && (item.lyrics.isNullOrEmpty() || item.lyrics?.count { it.line == null } == item.lyrics?.size)) {
            aTabSheetLines.find {
                it.name.equals(item.name, true) && !it.lyrics.isNullOrEmpty()
            }?.also {
                updateLine(it, lastIndex, firstIndex)
            } ?: updateLine(item, lastIndex, firstIndex)
        } else {
            updateLine(item, lastIndex, firstIndex)
        }
    }

    delay(0)
    tabSheetAction?.onProcessingFinished()
}
