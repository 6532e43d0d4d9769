/*
 * Provides extension wrappers that build a tab-sheet job for the given view and run it. The three
 * body-view wrappers suspend until their job's run returns. The lyrics font size wrapper acts on
 * TabSheetView and does not suspend.
 */
package com.privonix.guitarchord.tabsheet.view

import app.tabsheet.click.ChangeChordsColorJob
import app.tabsheet.click.ChangeChordsFontSizeJob
import app.tabsheet.click.TabSheetLyricsFontSizeJob
import app.tabsheet.click.TransposeJob

/** The settings' jobs on the drawn sheet, as the sheet's callers name them. */
suspend fun TabSheetBodyView.transpose(steps: Int) = TransposeJob(this, steps).run()

suspend fun TabSheetBodyView.changeChordsColor(color: Int) = ChangeChordsColorJob(this, color).run()

suspend fun TabSheetBodyView.changeChordsFontSize(fontSize: Float) = ChangeChordsFontSizeJob(this, fontSize).run()

fun TabSheetView.updateLyricsFontSize(fontSize: Float) = TabSheetLyricsFontSizeJob(this, fontSize).run()
