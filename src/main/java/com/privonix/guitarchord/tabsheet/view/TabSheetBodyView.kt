/*
 * A LinearLayout that holds the rendering state of a tab sheet body: lyric lines, visible index
 * range, text sizes, column count and the action callback. renderLyrics and updateLine each launch
 * work on the main dispatcher of scope and return at once, so results appear later.
 * setLifecycleScope must therefore run before either of them, because scope is lateinit and
 * reading it unset throws UninitializedPropertyAccessException. Host screens receive delete,
 * close, share, edit, save, play, chord selection, processing-finished and quick-screen events
 * through TabSheetAction.
 */
package com.privonix.guitarchord.tabsheet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tabsheet.TabSheetLyricModel

class TabSheetBodyView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {

        /**
         * Declared as an extension inside the companion, so it is called on a TabSheetBodyView
         * instance, and it reads that instance's scope.
         */
        fun TabSheetBodyView.updateLine(
            line: TabSheetLyricModel,
            textSize: Int,
            displayHeight: Int
        ) {
            // Returns before the line is added, so callers cannot expect it to be present right
            // after the call.
            scope.launch(Dispatchers.Main) {
                addLyricPhraseCoroutine(
                    line,
                    displayHeight,
                    textSize
                )
            }
        }
    }

    internal lateinit var scope: CoroutineScope

    internal var tabSheetAction: TabSheetAction? = null

    internal var firstIndex = 0
    internal var lastIndex = 0

    internal var lyricLines = mutableListOf<TabSheetLyricModel>()

    internal var lyricsTextSize = 12f
    internal var chordsTextSize = 12f

    // Each part adds to it from its own background coroutine, so adds and clears are synchronized.
    internal val pendingItems: MutableList<Any> = Collections.synchronizedList(mutableListOf())
    internal var columnCount = 2

    fun renderLyrics(
        lyrics: List<TabSheetLyricModel>,
        offset: Int,
        index: Int,
        chordsColor: Int,
        line: Float,
        textSize: Float
    ) {
        // Launches on the main thread and returns immediately; coroutines launched here end when
        // scope is cancelled.
        scope.launch(Dispatchers.Main) {
            setLyricBodyCoroutine(
                lyrics,
                line,
                textSize,
                offset,
                index,
                chordsColor
            )
        }
    }

    /**
     * This is the only place scope is set.
     */
    fun setLifecycleScope(lifecycleScope: CoroutineScope) {
        scope = lifecycleScope
    }

    fun setTabSheetBodyAction(tabSheetAction: TabSheetAction) {
        this.tabSheetAction = tabSheetAction
    }

    interface TabSheetAction {
        fun onDelete()
        fun onClose()
        fun onShare()
        fun onEdit()
        fun onSave()
        fun onPlay()
        fun onChordSelected(chordId: String)
        /**
         * Empty default bodies let implementers skip this method and onQuickScreen; the other six
         * must be written.
         */
        fun onProcessingFinished() {}
        fun onQuickScreen(quickScreen: Boolean) {}
    }

    /** Hears the chord of a tap on the intro, round or key. */
    fun interface OnChordClickListener {
        fun onChordClick(chord: String)
    }
}
