/*
 * Sets both lyricsTextSize and chordsTextSize to fontSize, then re-renders with the view's current
 * lines, indexes and column count and fontSize for both sizes.
 */
package app.tabsheet.click

import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView

class ChangeFontSizeJob(
    private val view: TabSheetBodyView,
    private val fontSize: Float
) {
    suspend fun run() {
        view.lyricsTextSize = fontSize
        view.chordsTextSize = fontSize
        view.renderLyrics(
            view.lyricLines,
            view.lastIndex,
            view.firstIndex,
            view.columnCount,
            fontSize,
            fontSize
        )
    }
}
