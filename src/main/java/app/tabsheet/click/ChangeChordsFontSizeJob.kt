/*
 * Stores fontSize in the view's lyricsTextSize and re-renders with renderLyrics, passing fontSize
 * as the lyrics size and taking every other argument from the view.
 */
package app.tabsheet.click

import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView

class ChangeChordsFontSizeJob(
    private val view: TabSheetBodyView,
    private val fontSize: Float
) {
    suspend fun run() {
        view.lyricsTextSize = fontSize
        view.renderLyrics(
            view.lyricLines,
            view.lastIndex,
            view.firstIndex,
            view.columnCount,
            fontSize,
            view.chordsTextSize
        )
    }
}
