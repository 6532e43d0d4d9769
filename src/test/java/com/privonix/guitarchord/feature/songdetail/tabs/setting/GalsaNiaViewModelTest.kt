/*
 * Round-trips sheet display settings through the settings view model and a real Realm-backed tabs
 * cache. A sheet for id 3 is cached first. Colour and font size are submitted directly, while
 * transpose and scroll speed go through the galsania coroutine objects. loadCacheTabs(3) then
 * reads the sheet back so every field can be compared. A second load, for id 4, which was never
 * cached, must end in an error.
 */
package com.privonix.guitarchord.feature.songdetail.tabs.setting

import android.os.Looper
import app.chords.ChordId
import app.crash.CrashlyticsExceptionHandler
import app.events.TabsCacheSourceImpl
import app.migration.AppRealmMigration
import app.repository.ChordRepository
import app.result.Result
import app.tabs.model.ChordColor
import app.tabs.model.TabsModel
import app.usecase2.DispatcherProvider
import galsania.NewScrollSpeedCoroutine
import galsania.NewTransposeCoroutine
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tabsusecase.AddedChordsFontSizeRequest
import tabsusecase.AddedLyricsFontSizeRequest
import tabsusecase.AdjustFontSizeRequest
import tabsusecase.CacheTabsDataRequest
import tabsusecase.ChordsColorRequest
import tabsusecase.ScrollSpeedRequest
import tabsusecase.TransposeRequest
import testsupport.fake

@RunWith(RobolectricTestRunner::class)
class GalsaNiaViewModelTest {
    @Test
    fun `sheet settings changed in the settings sheet are read back with the cached sheet`() {
        // Clears the stored Realm data, so id 3 is the only sheet in the cache.
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val cache = TabsCacheSourceImpl(RuntimeEnvironment.getApplication())
        cache.saveChord(TabsModel(ChordId(3), "song", "artist", null, null, null, null, null, null, 1))
        // Only the cache is real, so every request built below reads or writes just the cached
        // sheet.
        val sheets = ChordRepository(fake(), fake(), cache, fake(), fake(), fake())
        // Unconfined runs each use case in the calling thread until its first suspension, so no
        // background thread has to be awaited.
        val now = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
        val viewModel = GalsaNiaViewModel(CrashlyticsExceptionHandler(), CacheTabsDataRequest(now, sheets), TransposeRequest(now, sheets),
            ChordsColorRequest(now, sheets), AdjustFontSizeRequest(now, sheets), AddedChordsFontSizeRequest(now, sheets),
            AddedLyricsFontSizeRequest(now, sheets), ScrollSpeedRequest(now, sheets))
        viewModel.submitNewChordColor(ChordColor.Green)
        // One call sets both added font sizes; the check below expects 14 for chords and 14 for
        // lyrics.
        viewModel.submitNewFontSizes(14)
        // The writes come before the load, so the read must see all of them.
        runBlocking {
            NewTransposeCoroutine(3, 3, viewModel)()
            NewScrollSpeedCoroutine(120, 3, viewModel)()
            viewModel.loadCacheTabs(3)
        }
        // Lets the main looper deliver the value loadCacheTabs posted.
        shadowOf(Looper.getMainLooper()).idle()
        val read = (viewModel.viewCommands.value as Result.Success).value
        // Expected values: transpose 3, green chords, both font sizes 14, scroll speed 120.
        assertEquals(listOf(3, ChordColor.Green, 14, 14, 120), listOf(read.transpose, read.chordsColor, read.addedChordsFontSize, read.addedLyricsFontSize, read.scrollSpeed))
        assertEquals(3, viewModel.unusedIntState)

        runBlocking { viewModel.loadCacheTabs(4) }
        shadowOf(Looper.getMainLooper()).idle()
        // Id 4 has no cached row, so the load must post an Error.
        assertTrue("a sheet with no cached settings is an error", viewModel.viewCommands.value is Result.Error)
    }
}
