/*
 * Hosts the lyrics body of a tab sheet as a LinearLayout whose drawing work is handed to action
 * objects. renderLyrics builds a RenderLyricsAction and placeChords builds a PlaceChordsAction,
 * each inside a coroutine on the main dispatcher of a scope supplied from outside.
 * setLifecycleScope must run before either of them, because the scope is lateinit and reading it
 * earlier throws.
 */
package com.privonix.guitarchord.custom.tabsheet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import model.ChordAnimator
import model.ChordColor
import model.ChordEntry
import tabsheet.PlaceChordsAction
import tabsheet.RenderLyricsAction
import tabsheet.TabSheetAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TabSheetBodyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /*
    * Coroutine scope
    * */
    private lateinit var scope: CoroutineScope

    private var chordLines = ArrayList<ChordEntry>()

    /*
    * Lyrics text sizes
    * */
    private var lyricsTextSize = 12f

    /*
    * Chord text sizes
    * */
    private var chordTextSize = 12f

    val lyricLines = ArrayList<ChordEntry>()

    /*
    * Body action listener
    * */
    @JvmField
    var tabSheetBodyAction: TabSheetAction? = null

    var lineOffset = 0
    var lyricOffset = 0

    private var chordsColor = ChordColor.Blue

    fun renderLyrics(
        lyrics: ArrayList<ChordEntry>, lineOffset: Int, lyricOffset: Int, chordsColor: ChordColor,
        lyricsTextSize: Float, chordTextSize: Float
    ) {

        // The arguments are passed straight through. The action is constructed inside the
        // coroutine, so its work is queued on the main dispatcher rather than run inline in this
        // call.
        scope.launch(Dispatchers.Main) {
            RenderLyricsAction(
                this@TabSheetBodyView,
                lyrics,
                lyricsTextSize, chordTextSize,
                lineOffset, lyricOffset,
                chordsColor
            )
        }
    }

    fun setLifecycleScope(lifecycleScope: CoroutineScope) {
        scope = lifecycleScope
    }

    fun setTabSheetBodyAction(tabSheetAction: TabSheetAction) {
        tabSheetBodyAction = tabSheetAction
    }

    companion object {
        const val initialIndex = 0
        /**
         * Static helper that reads the private scope of the view it is given, so that view must
         * already have had setLifecycleScope called.
         */
        fun placeChords(view: TabSheetBodyView, animator: ChordAnimator, lineOffset: Int, lyricOffset: Int) {

            /*
            * Places the chords on the main thread
            * */
            view.scope.launch(Dispatchers.Main) {
                PlaceChordsAction(view, animator, lyricOffset, lineOffset)
            }
        }
    }
}
