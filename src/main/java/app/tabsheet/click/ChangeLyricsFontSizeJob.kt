/*
 * Stores fontSize in the view's chordsTextSize and re-renders, passing the unchanged
 * lyricsTextSize and then fontSize as the last two arguments.
 */
package app.tabsheet.click

import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView

class ChangeLyricsFontSizeJob(
    private val view: TabSheetBodyView,
    private val fontSize: Float
) {
    suspend fun run() {
        view.chordsTextSize = fontSize
        view.renderLyrics(
            view.lyricLines,
            view.lastIndex,
            view.firstIndex,
            view.columnCount,
            view.lyricsTextSize,
            fontSize
        )
    }
}
