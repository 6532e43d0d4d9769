package com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram

import app.model.chord.ChordTechniqueModel
import app.model.chord.FingerTechnique
import app.model.chord.HoldingTechnique.Hold
import app.model.chord.HoldingTechnique.Release
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.feature.songdetail.tabs.chorddiagram.ChordDiagramViewModel.ChordDiagramViewCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.App
import testsupport.Screens

/** The chord diagram's view model, as the app's Koin builds it, finds a sharp chord under its flat name in the chords asset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class)
class ChordDiagramTest {

    @After
    fun tearDown() = App.stop()

    @Test
    fun `C#m is found as the asset's Db m`() {
        val viewModel = GlobalContext.get().get<ChordDiagramViewModel>()
        viewModel.loadChord("C#m")
        val found = Screens.waitFor { viewModel.chordCommands.value as? ChordDiagramViewCommand.Success }.chordTechniqueModels
        // x 4 6 6 5 4 with the index finger across the 5th to 1st strings, then the barre at the 9th fret.
        assertEquals(listOf(4, 9), found.map { it.startingFret })
        assertEquals(ChordTechniqueModel(4, FingerTechnique.Gather(5), listOf(Release, Hold(4, 1), Hold(6, 3), Hold(6, 4), Hold(5, 2), Hold(4, 1))), found[0])
    }
}
