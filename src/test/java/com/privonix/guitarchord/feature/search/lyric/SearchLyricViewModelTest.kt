/*
 * Builds SearchLyricViewModel on a BaseChordCacheSourceImpl backed by a real Realm, with fakes for
 * everything else. It stores one song, gives it a long text, then searches a word inside that
 * text. The view model publishes through lyricResults, so the test pumps the main looper until the
 * value becomes Result.Success. It then checks the excerpt: twenty characters on each side of the
 * match, framed by three dots.
 */
package com.privonix.guitarchord.feature.search.lyric

import android.os.Looper
import app.account.AccountApi
import app.account.SessionStore
import app.chord.cache.BaseChordCacheSourceImpl
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.crash.ExceptionHandler
import app.migration.AppRealmMigration
import app.repository2.BaseChordRepositoryImpl
import app.repository2.ChordCache
import app.result.Result
import app.usecase2.DispatcherProvider
import io.realm.Realm
import io.realm.RealmConfiguration
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import searchdata.ResultLoader
import testsupport.fake

/** The lyric tab shows each stored song whose lyric matches, with an excerpt around the match. */
@RunWith(RobolectricTestRunner::class)
class SearchLyricViewModelTest {
    @Test
    fun `lyric search shows an excerpt around the match`() {
        // Deletes the Realm file for this configuration, so rows from an earlier test cannot
        // match.
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        // The fake's strip answers with its first argument, so text passes through unchanged.
        val dao = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), fake("strip" to { it[0] }))
        val repository = BaseChordRepositoryImpl(fake<ChordCache>(), dao, fake<SessionStore>(), fake<AccountApi>())
        runBlocking { dao.insertAll(listOf(BaseChord(ChordId(7), "Song", "Singer", "Album", ChordEvent.Idle, 1, "", false, ""))) }
        // The text is 30 a's, then Love, then 30 b's. The excerpt keeps 20 on each side, which
        // gives the expected string below.
        dao.updateTitle(7, "a".repeat(30) + "Love" + "b".repeat(30))
        // Unconfined runs the loader's work on the calling thread until its first suspension.
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
        val viewModel = SearchLyricViewModel(fake<ExceptionHandler>(), ResultLoader(dispatchers, repository))

        viewModel.searchWithLyrics("Love")
        // Up to 50 rounds, each sleeping 20 ms and advancing the main looper by 600 ms, until a
        // success arrives.
        repeat(50) { if (viewModel.lyricResults.value !is Result.Success) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) } }

        val items = (viewModel.lyricResults.value as Result.Success).value
        assertEquals(listOf("Song" to "..." + "a".repeat(20) + "Love" + "b".repeat(20) + "..."), items.map { it.songName to it.subLyric })
    }
}
