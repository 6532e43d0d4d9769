package com.privonix.guitarchord.feature.allartist

import android.os.Looper
import androidx.paging.PagingSource
import app.account.AccountApi
import app.account.SessionStore
import app.allartist.ArtistPagingSource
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
import com.privonix.guitarchord.feature.allartist.eachartist.EachArtistSongViewModel
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import searchdata.FindByNameUseCase
import searchdata.GetTitleUseCase
import testsupport.fake

/** The artists screen lists the stored artists; opening one lists that artist's songs. */
@RunWith(RobolectricTestRunner::class)
class ArtistSongsTest {
    @Test
    fun `artists list and an artist's songs come from the stored catalogue`() = runBlocking {
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val dao = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), fake("strip" to { it[0] }))
        val repository = BaseChordRepositoryImpl(fake<ChordCache>(), dao, fake<SessionStore>(), fake<AccountApi>())
        fun song(id: Long, name: String, artist: String) = BaseChord(ChordId(id), name, artist, "Album", ChordEvent.Idle, 1, "", false, "")
        dao.insertAll(listOf(song(1, "Yesterday", "Beatles"), song(2, "Angie", "Stones"), song(3, "Help", "Beatles")))
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }

        val artists = ArtistPagingSource(fake<ExceptionHandler>(), GetTitleUseCase(dispatchers, repository))
            .load(PagingSource.LoadParams.Refresh(null, 20)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Beatles", "Stones"), artists.data.map { it.artistName })

        val viewModel = EachArtistSongViewModel(fake<ExceptionHandler>(), FindByNameUseCase(dispatchers, repository))
        viewModel.loadSongsOfArtist("Beatles")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Help", "Yesterday"), (viewModel.songsState.value as Result.Success).value.map { it.title })
    }
}
