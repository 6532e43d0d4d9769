package app.tabsheet.click

import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView

/**
 * This class is the job to transpose the chords.
 *
 * @constructor Creates an instance to use this class.
 * @property view the [TabSheetBodyView] to work with.
 * @property steps the steps to transpose.
 */
class TransposeJob(
    private val view: TabSheetBodyView,
    private val steps: Int
) {
    /**
     * Calls render to show the transposed chords.
     */
    suspend fun run() {
        view.lastIndex = steps
        // steps goes in as the second argument; the rest come from the view, so columns and sizes
        // keep their values.
        view.renderLyrics(
            view.lyricLines,
            steps,
            view.firstIndex,
            view.columnCount,
            view.lyricsTextSize,
            view.chordsTextSize
        )
    }
}
