/*
 * Builds one lyric part of a tab sheet: a header showing the part's name, and a body holding its
 * lines. Each lyric line is laid out as rows of words, and each word as columns with a chord above
 * its lyric text. The header is inflated and attached to TabSheetBodyView right away. The body
 * views are built in a coroutine on the IO dispatcher and then swapped into layoutLyricBody on the
 * main dispatcher. A word wraps to a new row when it would pass the width left beside the name,
 * and each chord view adds a value to the shared pendingItems list.
 */
package com.privonix.guitarchord.tabsheet.view

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privonix.guitarchord.R
import com.privonix.guitarchord.databinding.ItemLyricsPhraseBinding as LyricPhraseBinding
import extensions.screenWidth
import extensions.dp
import utils.isChord
import extensions.layoutInflater
import utils.transposeChord as textAt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lyrics.LyricViewFactory
import app.tabsheet.TabSheetLyricModel
import java.util.regex.Pattern

internal fun TabSheetBodyView.addLyricPhraseCoroutine(tabSheetLyricModel: TabSheetLyricModel, xIndex: Int, yIndex: Int) {
    val layoutInflater = context.layoutInflater
    val lyricPhraseBinding = LyricPhraseBinding.bind(layoutInflater.inflate(R.layout.item_lyrics_phrase, this, false)).apply {
        tvLyricName.text = tabSheetLyricModel.name ?: "-"
        tvLyricName.textSize = lyricsTextSize
        tvLyricName.width = context.screenWidth.div(8)
        // Measured here so that its measuredWidth can be read when working out the width left for
        // the body.
        tvLyricName.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    // This is the horizontal space for body rows, and every row of words is kept within it by the
    // fit check further down.
    val displayWith = context.screenWidth.minus(lyricPhraseBinding.tvLyricName.measuredWidth)
    scope.launch(Dispatchers.IO) {
        (LyricViewFactory.createColumn(context)).also { lyricsView ->
            tabSheetLyricModel.lyrics?.forEach { lyricLine ->
                val lyricsAndChords = lyricLine.line?.split(" ")
                // Splits on each of the characters (, + and ), so chords written in brackets
                // become separate pieces.
                val regex = Pattern.compile("[(+)]")
                var rowView = LyricViewFactory.createRow(context)
                lyricsAndChords?.forEach { word ->
                    val singleWordChords = regex.split("$word ", -1).asList().filter { it.isNotEmpty() }
                    LyricViewFactory.createRow(context).apply {
                        var i = 0
                        while (i < singleWordChords.size) {
                            LyricViewFactory.createColumn(context).also { columnView ->
                                val chord: String
                                val lyr: String
                                // A chord piece takes the next piece as its lyric, so i moves on
                                // by two, while a plain piece has no chord and moves i on by one.
                                if (singleWordChords[i].isChord) {
                                    chord = singleWordChords[i]
                                    // a chord at the end of a word has no lyric after it
                                    lyr = try {
                                        singleWordChords[i + 1]
                                    } catch (e: Exception) {
                                        "   "
                                    }
                                    i += 2
                                } else {
                                    lyr = singleWordChords[i]
                                    i++
                                    chord = " "
                                }
                                if (chord.isNotBlank()) {
                                    // start uses xIndex alone and end uses xIndex + yIndex; the
                                    // view shows end, while start is stored in pendingItems.
                                    val start = textAt(xIndex, chord)
                                    val end = textAt(xIndex + yIndex, chord)
                                    LyricViewFactory.createTextView(context, lyricsTextSize).apply {
                                        setPadding(0, 0, context.dp(2.0F).toInt(), 0)
                                        setTypeface(typeface, Typeface.BOLD)
                                        // The colour comes from comparing columnCount with
                                        // ColorMode values, and any other value falls back to
                                        // blue.
                                        setTextColor(
                                            when (columnCount) {
                                                ColorMode.Gold -> ContextCompat.getColor(context, R.color.darkTextPrimary)
                                                ColorMode.Blue -> ContextCompat.getColor(context, R.color.colorBlue)
                                                ColorMode.Red -> ContextCompat.getColor(context, R.color.colorRed)
                                                ColorMode.Green -> ContextCompat.getColor(context, R.color.colorGreen)
                                                else -> ContextCompat.getColor(context, R.color.colorBlue)
                                            }
                                        )
                                        text = end
                                        // A click reports the chord text that is shown (the end
                                        // value), not the stored start value.
                                        setOnClickListener {
                                            tabSheetAction?.onChordSelected(text.toString())
                                        }
                                    }.also {
                                        pendingItems.add(start)
                                        columnView.addView(it)
                                    }
                                } else {
                                    // When there is no chord, the word row and this column stretch
                                    // to full height and the column aligns to the bottom, so the
                                    // lyric sits at the bottom of the column.
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                    )
                                    columnView.layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                    )
                                    columnView.gravity = Gravity.BOTTOM
                                }
                                // Every column gets a lyric view, including a chord that has only
                                // the blank fallback lyric.
                                LyricViewFactory.createTextView(context, chordsTextSize).apply {
                                    setTextColor(ContextCompat.getColor(context, R.color.darkTextPrimary))
                                    this.text = lyr
                                    columnView.addView(this)
                                }
                                addView(columnView)
                            }
                        }
                        rowView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // With displayWith 900, a row already 850 wide and a word 60 wide, 910
                        // exceeds 900, so the current row is closed and the word starts a fresh
                        // one.
                        if (rowView.measuredWidth + measuredWidth <= displayWith) {
                            rowView.addView(this)
                        } else {
                            // the word does not fit, so it starts a new row
                            lyricsView.addView(rowView)
                            rowView = LyricViewFactory.createRow(context)
                            rowView.addView(this)
                        }
                    }
                }
                // The last, partly filled row of each line is added here, so every lyric line
                // begins on a new row.
                lyricsView.addView(rowView)
            }
            // The views are attached on the main dispatcher, and the body is cleared first so that
            // only this result remains.
            withContext(Dispatchers.Main) {
                lyricPhraseBinding.layoutLyricBody.removeAllViews()
                lyricPhraseBinding.layoutLyricBody.addView(lyricsView)
            }
        }
    }

    // The header is attached before the coroutine finishes, so the body stays empty until the
    // main-dispatcher block runs.
    addView(lyricPhraseBinding.root)
}
