/*
 * Drives the song detail view model from a song id to its navigation event. The song record comes
 * from a fake local source, and the sheet is fetched from a stub HTTP server through the real
 * repository chain. getSongDetails runs its work on the IO dispatcher, so the test polls the main
 * looper until navigationEvents holds a success. It then checks that the event leads to the tabs
 * pager with the song's header fields and a sheet for the same id.
 */
package com.privonix.guitarchord.feature.songdetail

import android.os.Looper
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.crash.CrashlyticsExceptionHandler
import app.events.TabsCacheSourceImpl
import app.migration.AppRealmMigration
import app.network.api.TabsApi
import app.repository.ChordRepository
import app.result.Result
import app.usecase2.DispatcherProvider
import errors.ErrorMessageMapper
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import tabs.TabsRepository
import testsupport.StubServer
import testsupport.api
import testsupport.fake
import usecase.IsTabSheetUnlockedAsFlow
import usecase.LoadSongTabsById

@RunWith(RobolectricTestRunner::class)
class SongDetailViewModelTest {
    @Test
    fun `opening a song with a served sheet leads to the tabs pager with the song's header`(): Unit = StubServer().use { server ->
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        // Deletes the Realm files this configuration names, so the cache starts with nothing
        // stored from earlier runs.
        val context = RuntimeEnvironment.getApplication()
        // Real background threads do the loading, which is why the looper is polled below instead
        // of idled once.
        val io = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.IO }
        // Only the sheet path is real: TabsRepository calls the stub server and
        // TabsCacheSourceImpl stores the result. The stub given recordVisit returns true from it.
        val sheets = ChordRepository(fake(), TabsRepository(server.api(TabsApi::class.java)), TabsCacheSourceImpl(context), fake("recordVisit" to { true }), fake(), fake())
        // Name, artist, link and favourite flag here are the values the assertion below expects
        // back in the event's header.
        val song = BaseChord(ChordId(1), "Morning Road", "The Walkers", "", ChordEvent.Idle, 0, "https://img/1", true, "")
        val viewModel = SongDetailViewModel(CrashlyticsExceptionHandler(), ErrorMessageMapper(context),
            LoadSongTabsById(io, fake<repositories.ChordRepository>("getSongById" to { song }), sheets), searchdata.GetChordByIdUseCase(io, fake()), IsTabSheetUnlockedAsFlow(io, sheets))
        // The result is posted to navigationEvents, not returned, so the test has to wait for it.
        viewModel.getSongDetails(1)
        val end = System.currentTimeMillis() + 10_000
        // Advances the main looper 100 ms per pass so posted values are delivered, for at most 10
        // s of wall time.
        while (viewModel.navigationEvents.value !is Result.Success && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // On timeout the value is not a Success and this cast throws. Any navigation event other
        // than NavigateToTabsPager also fails here.
        val event = (viewModel.navigationEvents.value as Result.Success).value as SongDetailViewModel.NavigationEvent.NavigateToTabsPager
        assertEquals(listOf("Morning Road", "The Walkers", "https://img/1", true), event.songDetails.let { listOf(it.songName, it.artistName, it.link, it.isFavourite) })
        // The sheet's id must match the requested song id 1.
        assertEquals(ChordId(1), event.tabsModel.id)
    }
}
