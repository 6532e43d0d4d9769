/*
 * Rebuilds the tab sheet's chord rows after the chord font size changes, then hands the same size
 * on to the sheet body. The key label is resized in place. The intro and round containers are
 * cleared and refilled with new chord text views that wrap into lines to fit the screen width. The
 * views are created and measured on the calling dispatcher, while container changes and click
 * listeners run on Main. The body update is launched in the body's own scope and is not awaited.
 */
package com.privonix.guitarchord.tabsheet.view

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.privonix.guitarchord.R
import extensions.getScreenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tabsheet.click.ChordDynamicPatternClickListener
import app.tabsheet.click.ChordStaticPatternClickListener
import lyrics.LyricViewFactory
import util.ViewUtils
import extensions.refreshLayout

suspend fun TabSheetView.changeChordsFontSize(fontSize: Float) {
    // Stored first because every factory call below reads the new size through textSize.
    textSize = fontSize

    if (binding!!.tvKey.visibility == View.VISIBLE) {
        // change key's text size
        withContext(Dispatchers.Main) {
            binding!!.tvKey.setTextSize(fontSize)
        }
    }

    // Intro
    if (binding!!.linearIntro.visibility == View.VISIBLE) {
        // The container is emptied and laid out again before rebuilding. New views are built off
        // the main thread and attached only on Main.
        withContext(Dispatchers.Main) {
            binding!!.linearIntro.removeAllViews()
            binding!!.linearIntro.refreshLayout()
        }

        // The screen width minus the title width is the space each wrapped chord line may use.
        val screenWidth = context.getScreenWidth()

        val introTitle = LyricViewFactory.createTitleTextView(context, textSize)
        val introTitlePadding = ViewUtils.dpToPx(introTitle.context, 4f).toInt()
        introTitle.setPadding(0, 0, introTitlePadding, 0)
        introTitle.text = introTitle.resources.getString(R.string.lbl_intro_title)
        // Measured before it is added so that its measuredWidth can be subtracted from the line
        // budget below.
        introTitle.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        withContext(Dispatchers.Main) {
            binding!!.linearIntro.addView(introTitle)
        }

        var restAvailableWidth = screenWidth - introTitle.measuredWidth

        val introLayout = LyricViewFactory.createBlockLayout(context)

        var lineResult: ViewGroup = LyricViewFactory.createLineLayout(context)

        introEntries.forEachIndexed { index, item ->
            val introLyric = LyricViewFactory.createChordTextView(context, textSize)
            // The opening parenthesis goes only on the first entry, and the closing ")xN" goes
            // only on the last one. For example, with introBeatCount 2 and entries C (pitch 1)
            // then G (pitch 0), the row reads like "(C _" followed by "G )x2".
            if (introBeatCount > 1 && index == 0) {
                introLyric.text = "("
            }
            // The chord is shifted by chordShift, and a null chord adds no chord text.
            val chord = item.chord?.let { chord ->
                ViewUtils.transposeChord(chordShift, chord)
            }
            introLyric.text = " ${introLyric.text}${chord ?: ""}"
            // Adds one " _" per pitch unit. A pitch of 0 gives the empty range 1..0 and adds
            // nothing, while a null pitch throws at the !!.
            for (i: Int in 1..item.pitch!!) {
                introLyric.text = "${introLyric.text} _"
            }

            if (introBeatCount > 1 && index == introEntries.lastIndex) {
                introLyric.text = "${introLyric.text} )x${introBeatCount}"
            }

            introLyric.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lineResult.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // When the chord would overflow the current line, that line is closed into the block
            // and a new line starts with this chord. The chord is never split.
            if (lineResult.measuredWidth + introLyric.measuredWidth > restAvailableWidth) {
                introLayout.addView(lineResult)
                lineResult = LyricViewFactory.createLineLayout(context)
                lineResult.addView(introLyric)
            } else {
                lineResult.addView(introLyric)
            }

            // Intro chords get the dynamic pattern listener, and round chords below get the static
            // one.
            withContext(Dispatchers.Main) {
                introLyric.setOnClickListener(
                    ChordDynamicPatternClickListener(introLyric, this@changeChordsFontSize, 1)
                )
            }
        }

        // The last, partly filled line is only added here, so without this the final chords would
        // be lost.
        introLayout.addView(lineResult)
        withContext(Dispatchers.Main) {
            binding!!.linearIntro.addView(introLayout)
        }
    }

    // Round
    if (binding!!.linearRound.visibility == View.VISIBLE) {
        withContext(Dispatchers.Main) {
            binding!!.linearRound.removeAllViews()
            binding!!.linearRound.refreshLayout()
        }

        val screenWidth = context.getScreenWidth()

        // Unlike the intro title, the round title is built as a chord text view.
        val roundTitle = LyricViewFactory.createChordTextView(context, textSize)
        val roundTitlePadding = ViewUtils.dpToPx(context, 4f).toInt()
        roundTitle.setPadding(0, 0, roundTitlePadding, 0)
        roundTitle.text = resources.getString(R.string.lbl_round_title)
        roundTitle.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        withContext(Dispatchers.Main) {
            binding!!.linearRound.addView(roundTitle)
        }

        var restAvailableWidth = screenWidth - roundTitle.measuredWidth

        val roundLayout = LyricViewFactory.createBlockLayout(context)

        var lineResult: ViewGroup = LyricViewFactory.createLineLayout(context)

        roundEntries.forEachIndexed { index, item ->
            val roundLyric = LyricViewFactory.createChordTextView(context, textSize)
            // Round chords are blue and carry no parentheses or repeat suffix.
            roundLyric.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            // When the chord is null, the text is set to null before the pitch underscores are
            // added.
            roundLyric.text = item.chord?.let { chord ->
                ViewUtils.transposeChord(chordShift, chord)
            }
            for (i: Int in 1..item.pitch!!) {
                roundLyric.text = "${roundLyric.text} _"
            }

            roundLyric.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lineResult.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (lineResult.measuredWidth + roundLyric.measuredWidth > restAvailableWidth) {
                roundLayout.addView(lineResult)
                lineResult = LyricViewFactory.createLineLayout(context)
                lineResult.addView(roundLyric)
            } else {
                lineResult.addView(roundLyric)
            }

            withContext(Dispatchers.Main) {
                roundLyric.setOnClickListener(
                    ChordStaticPatternClickListener(roundLyric, this@changeChordsFontSize, 1)
                )
            }
        }

        roundLayout.addView(lineResult)
        withContext(Dispatchers.Main) {
            binding!!.linearRound.addView(roundLayout)
        }
    }

    // Body
    val tabSheetBody = binding!!.tabSheetBody
    // Runs in the body's own scope on Main, so this function returns before the body is resized.
    tabSheetBody.scope.launch(Dispatchers.Main) {
        tabSheetBody.changeChordsFontSize(fontSize)
    }
}
