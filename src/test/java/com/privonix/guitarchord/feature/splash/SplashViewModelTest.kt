/*
 * Runs the splash screen's start-up sync against a stub server, once with the server reachable and
 * once with it closed, through the real song repository and cache. splashEndsOn builds a fresh
 * view model over the given API and records every uiState value. It starts the fetch and pumps the
 * main looper until a state other than loading or progress appears, giving up after about ten
 * seconds. The reachable run must report the number of songs the cache then holds. The closed run
 * must end in ServerUnavailableState.
 */
package com.privonix.guitarchord.feature.splash

import account.domain.ClearCacheUseCase
import account.domain.FetchUserUseCase
import ads.CustomAdsRepository
import android.os.Looper
import app.chord.cache.BaseChordCacheSourceImpl
import app.migration.AppRealmMigration
import app.network.api.HomeApi
import app.repository2.BaseChordRepositoryImpl
import app.text2.ParenthesesStripper
import app.usecase2.DispatcherProvider
import com.privonix.guitarchord.feature.splash.SplashViewModel.SplashViewCommand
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
import searchdata.ObserveCounterUseCase
import testsupport.StubServer
import testsupport.api
import testsupport.fake

/** Start-up sync: the splash screen ends on "N new songs", or on the offline-mode choice when the server can't be reached. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.IO }
    /**
     * Shared by both runs and also read by the assertion to count the stored songs.
     */
    private val dao = BaseChordCacheSourceImpl(context, ParenthesesStripper())

    private fun splashEndsOn(api: HomeApi): SplashViewCommand {
        // Wiped before each run so each sync starts with an empty song cache.
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val songs = BaseChordRepositoryImpl(CustomAdsRepository(context, api), dao, fake("isRemembered" to { false }), fake())
        // One fake serves both the fetch-user and clear-cache use cases.
        val accounts = fake<app.mitedex.ChordRepository>()
        val viewModel = SplashViewModel(
            fake(), ErrorMessageMapper(context), ObserveCounterUseCase(dispatchers, songs),
            FetchUserUseCase(accounts, dispatchers), ClearCacheUseCase(accounts, dispatchers)
        )
        val seen = mutableListOf<SplashViewCommand>()
        // observeForever needs no lifecycle owner and keeps every emission, including the
        // intermediate ones.
        viewModel.uiState.observeForever { seen += it }
        viewModel.fetchBaseSongChord()
        // 500 passes of 20 ms sleep give roughly 10 s before giving up.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val last = seen.lastOrNull()
            // Loading and progress are intermediate; the first other state is the outcome.
            if (last != null && last != SplashViewCommand.LoadingState && last !is SplashViewCommand.ProgressState) return last
            Thread.sleep(20)
        }
        // The message lists every state seen, to show where the sync stopped.
        error("splash never finished: $seen")
    }

    @Test
    fun `a reachable server fills the catalogue, an unreachable one offers offline mode`() {
        val synced = StubServer().use { splashEndsOn(it.api(HomeApi::class.java)) }
        // The reported count must equal the number of songs this run stored in the cache.
        assertEquals(SplashViewCommand.SuccessState(dao.getAllChords().size), synced)
        // use closes the server before splashEndsOn runs, so every call through this API fails to
        // connect.
        val closed = StubServer().use { it.api(HomeApi::class.java) }
        assertEquals(SplashViewCommand.ServerUnavailableState, splashEndsOn(closed))
    }
}
