package com.privonix.guitarchord.tabsheet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tabsheet.TabSheetLyricModel

class TabSheetBodyView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {

        fun TabSheetBodyView.updateLine(
            line: TabSheetLyricModel,
            textSize: Int,
            displayHeight: Int
        ) {
            // Needs setLifecycleScope first; the work runs on the main thread because it touches
            // views.
            scope.launch(Dispatchers.Main) {
                AddLyricPhraseCoroutine(
                    view = this@updateLine,
                    textSize = displayHeight,
                    lineHeight = textSize,
                    line = line
                )
            }
        }
    }

    /**
     * Must be set through setLifecycleScope before renderLyrics or updateLine, or lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    private var tabSheetAction: TabSheetAction? = null

    private var firstIndex = 0
    private var lastIndex = 0

    private var lyricLines = mutableListOf<TabSheetLyricModel>()

    private var lyricsTextSize = 12f
    private var chordsTextSize = 12f

    private val pendingItems = mutableListOf<Any>()
    private var columnCount = 2

    fun renderLyrics(
        lyrics: List<TabSheetLyricModel>,
        offset: Int,
        index: Int,
        chordsColor: Int,
        line: Float,
        textSize: Float
    ) {
        // Launched in the given scope on Main, so rendering is cancelled with that scope and runs
        // on the UI thread.
        scope.launch(Dispatchers.Main) {
            SetLyricBodyCoroutine(
                view = this@TabSheetBodyView,
                list = lyrics,
                textSize = line,
                forWhat = chordsColor,
                lyricLine = textSize,
                firstLineColor = index,
                lastLineColor = offset
            )
        }
    }

    fun setLifecycleScope(lifecycleScope: CoroutineScope) {
        scope = lifecycleScope
    }

    fun setTabSheetBodyAction(tabSheetAction: TabSheetAction) {
        this.tabSheetAction = tabSheetAction
    }

    /**
     * Callbacks the host registers through setTabSheetBodyAction; the field stays null until then.
     */
    interface TabSheetAction {
        fun onDelete()
        fun onClose()
        fun onShare()
        fun onEdit()
        fun onSave()
        fun onPlay()
        fun onChordSelected(chordId: String)
    }
}
