/*
 * Re-renders a tab sheet at a new text size. It stores the size, resizes the key label, and
 * rebuilds the intro and round chord rows if they are visible, then passes the body to a separate
 * job. Both rows are rebuilt the same way: clear the row on the main thread and add a measured
 * title. Entry views are then wrapped into line layouts whose widths fit the screen width minus
 * the title, and the lines are stacked in a container that is attached at the end. Views are
 * created and measured on the caller's dispatcher, while clearing, attaching and setting listeners
 * run inside withContext(Dispatchers.Main).
 */
package com.privonix.guitarchord.tabsheet.view

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.privonix.guitarchord.R
import extensions.getScreenWidth as screenWidth
import extensions.refreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lyrics.LyricViewFactory
import app.tabsheet.click.ChangeFontSizeJob
import app.tabsheet.click.ChordMixedPatternClickListener
import app.tabsheet.click.LabelledTextClickListener
import utils.transposeChord as applyChordShiftGetOriginalMatchChord
import extensions.dp as dpToPx

internal suspend fun TabSheetView.changeFontSize(textSize: Float) {
    // Stored first because the title and entry views below are built from this.textSize rather
    // than from the parameter.
    this.textSize = textSize

    // change text size for key, intro and round
    if (binding!!.tvKey.isVisible) {
        withContext(Dispatchers.Main) { binding!!.tvKey.setTextSize(textSize) }
    }
    if (binding!!.linearIntro.isVisible) {
        withContext(Dispatchers.Main) {
            binding!!.linearIntro.removeAllViews()
            binding!!.linearIntro.refreshLayout()
        }

        // The full screen width is the budget; the title's measured width is subtracted from it so
        // that entry lines use only the space beside the title.
        val linearIntroMaxWidth = this.context.screenWidth()
        val introTitleTextView = LyricViewFactory.createTextView(this.context, this.textSize).apply {
            setPadding(0, 0, context.dpToPx(4F).toInt(), 0)
            text = resources.getString(R.string.lbl_intro_title)

            // Measured here so that measuredWidth is already known when the line budget is
            // computed, before the view has been laid out.
            measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        withContext(Dispatchers.Main) { binding!!.linearIntro.addView(introTitleTextView) }

        val chordPatternLineMaxWidth = linearIntroMaxWidth - introTitleTextView.measuredWidth;
        val introContainerView = LyricViewFactory.createContainerLayout(this.context)
        var introEntryChordLineView = LyricViewFactory.createLineLayout(this.context)

        // Example with introBeatCount 2, where the first entry has chord C and pitch 1: the text
        // starts as "(", becomes " (C" with the chord shifted by chordShift, then " (C _"; if that
        // entry is also the last, it ends as " (C _ )x2". A null chord appends nothing, and pitch
        // must be non-null.
        introEntries.indices.forEach { patternEntryIndex ->
            val patternEntryView = LyricViewFactory.createTabSheetTextView(
                this.context, this.textSize
            ).apply {

                // add pattern expression left bracket
                if (introBeatCount > 1 && patternEntryIndex == 0) text = "("

                // apply chord to pattern entry view
                val chord = introEntries[patternEntryIndex].chord
                this.text =
                    " ${this.text}${chord?.let { applyChordShiftGetOriginalMatchChord(chordShift, it) } ?: ""}"

                // apply pitch to pattern entry view
                val pitch = introEntries[patternEntryIndex].pitch!!
                if (pitch >= 1) repeat(pitch) { this.text = "${this.text} _" }

                // add pattern expression right bracket with beat count
                if (introBeatCount > 1 && patternEntryIndex == introEntries.lastIndex) {
                    this.text = "${this.text} )x$introBeatCount"
                }
            }

            // measure pattern entry view (use WRAP_CONTENT for both width & height)
            patternEntryView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The current line is remeasured on every pass so that its measuredWidth includes the
            // entries added in earlier iterations.
            introEntryChordLineView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // add pattern entry view into chord pattern line
            //   check chord pattern line remaining width is sufficient
            when {
                // Example with a budget of 500, a line width of 420 and an entry width of 90: the
                // total is 510, which is more than 500, so the current line goes into the
                // container and the entry starts a fresh line.
                introEntryChordLineView.measuredWidth + patternEntryView.measuredWidth <= chordPatternLineMaxWidth -> {
                    introEntryChordLineView.addView(patternEntryView)
                }
                else -> {
                    // add current chord line view into container view and new empty pattern line
                    introContainerView.addView(introEntryChordLineView)

                    val newChordPatternLine = LyricViewFactory.createLineLayout(this.context)
                    introEntryChordLineView = newChordPatternLine
                    introEntryChordLineView.addView(patternEntryView)
                }
            }

            // Each entry gets its own listener holding that view, this TabSheetView and the value
            // 1; it is set on the main thread like the other view changes.
            withContext(Dispatchers.Main) {
                patternEntryView.setOnClickListener(
                    ChordMixedPatternClickListener(patternEntryView, this@changeFontSize, 1)
                )
            }
        }
        // The last, partly filled line is never added inside the loop, so it is appended here;
        // with no intro entries, this adds one empty line.
        introContainerView.addView(introEntryChordLineView)

        withContext(Dispatchers.Main) { binding!!.linearIntro.addView(introContainerView) }
    }
    // Follows the same wrapping as the intro, but with blue text, no brackets or beat count, and a
    // LabelledTextClickListener on each entry.
    if (binding!!.linearRound.isVisible) {
        withContext(Dispatchers.Main) {
            binding!!.linearRound.removeAllViews()
            binding!!.linearRound.refreshLayout()
        }

        val linearRoundMaxWidth = this.context.screenWidth()
        // Unlike the intro title, this title is built with createTabSheetTextView.
        val roundTitleTextView = LyricViewFactory.createTabSheetTextView(this.context, this.textSize).apply {
            setPadding(0, 0, this@changeFontSize.context.dpToPx(4F).toInt(), 0)
            text = this@changeFontSize.resources.getString(R.string.lbl_round_title)

            measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        withContext(Dispatchers.Main) { binding!!.linearRound.addView(roundTitleTextView) }

        val chordPatternLineMaxWidth = linearRoundMaxWidth - roundTitleTextView.measuredWidth;
        val roundContainerView = LyricViewFactory.createContainerLayout(this.context)
        var roundEntryChordLineView = LyricViewFactory.createLineLayout(this.context)

        roundEntries.forEach { patternEntry ->
            val patternEntryView = LyricViewFactory.createTabSheetTextView(
                this.context, this.textSize
            ).apply {
                setTextColor(ContextCompat.getColor(this@changeFontSize.context, R.color.colorBlue))

                // apply chord to pattern entry view
                this.text = patternEntry.chord?.let { applyChordShiftGetOriginalMatchChord(chordShift, it) }

                // apply pitch to pattern entry view
                val pitch = patternEntry.pitch!!
                // Example with chord G, after shifting, and pitch 2: the text becomes "G _ _"; a
                // pitch of 0 or below adds no underscores.
                if (pitch >= 1) repeat(pitch) { this.text = "${this.text} _" }
            }

            // measure pattern entry view (use WRAP_CONTENT for both width & height)
            patternEntryView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            roundEntryChordLineView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // add pattern entry view into chord pattern line
            //   check chord pattern line remaining width is sufficient
            when {
                roundEntryChordLineView.measuredWidth + patternEntryView.measuredWidth <= chordPatternLineMaxWidth -> {
                    roundEntryChordLineView.addView(patternEntryView)
                }
                else -> {
                    // add current chord line view into container view and new empty pattern line
                    roundContainerView.addView(roundEntryChordLineView)

                    val newChordPatternLine = LyricViewFactory.createLineLayout(this.context)
                    roundEntryChordLineView = newChordPatternLine
                    roundEntryChordLineView.addView(patternEntryView)
                }
            }

            withContext(Dispatchers.Main) {
                patternEntryView.setOnClickListener(
                    LabelledTextClickListener(patternEntryView, this@changeFontSize, 1)
                )
            }
        }
        roundContainerView.addView(roundEntryChordLineView)

        withContext(Dispatchers.Main) { binding!!.linearRound.addView(roundContainerView) }
    }

    // launch returns at once, so this function can finish before ChangeFontSizeJob has resized the
    // body on bodyView's scope.
    binding!!.bodyView.let { bodyView ->
        bodyView.scope.launch(Dispatchers.Main) { ChangeFontSizeJob(bodyView, textSize).run() }
    }
}
