package app.tabsheet.click

import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView

/**
 * This class is the job to change the chords text color.
 *
 * @constructor Creates an instance to change the chords color.
 * @param view the [TabSheetBodyView] to work with.
 * @param color the color of chords text.
 */
class ChangeChordsColorJob(
    private val view: TabSheetBodyView,
    private val color: Int
) {
    /**
     * Calls render to set the chords text color.
     */
    suspend fun run() {
        view.columnCount = color
        // Renders again with the stored lines, indexes and text sizes; only the fourth argument
        // takes the new color.
        view.renderLyrics(
            view.lyricLines,
            view.lastIndex,
            view.firstIndex,
            color,
            view.lyricsTextSize,
            view.chordsTextSize
        )
    }
}
