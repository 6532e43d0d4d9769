/*
 * Stores three songs in a wiped Realm, two on 'Rubber Soul' and one on 'Abbey Road'. It then reads
 * albums through AllAlbumPagingSource and one album's songs through EachAlbumSongViewModel, both
 * over BaseChordRepositoryImpl with unconfined dispatchers. The parser here returns its input
 * unchanged, and the repository's other collaborators are fakes with no entries.
 */
package com.privonix.guitarchord.feature.allalbums

import android.os.Looper
import androidx.paging.PagingSource
import app.account.AccountApi
import app.account.SessionStore
import app.album.AllAlbumPagingSource
import app.chord.cache.BaseChordCacheSourceImpl
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.crash.ExceptionHandler
import app.layout.loadSongOfAlbum
import app.migration.AppRealmMigration
import app.repository2.BaseChordRepositoryImpl
import app.repository2.ChordCache
import app.result.Result
import app.usecase2.DispatcherProvider
import com.privonix.guitarchord.feature.allalbums.eachalbum.EachAlbumSongViewModel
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
import searchdata.GetNameUseCase
import searchdata.SearchUseCase
import testsupport.fake

/** The albums screen lists the stored albums; opening one lists its songs. */
@RunWith(RobolectricTestRunner::class)
class AlbumSongsTest {
    @Test
    fun `albums list and an album's songs come from the stored catalogue`() = runBlocking {
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val dao = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), fake("strip" to { it[0] }))
        val repository = BaseChordRepositoryImpl(fake<ChordCache>(), dao, fake<SessionStore>(), fake<AccountApi>())
        fun song(id: Long, name: String, album: String) = BaseChord(ChordId(id), name, "Singer", album, ChordEvent.Idle, 1, "", false, "")
        // Michelle is stored before Girl, so the expected Girl-first order comes from the query,
        // not from insertion.
        dao.insertAll(listOf(song(1, "Michelle", "Rubber Soul"), song(2, "Girl", "Rubber Soul"), song(3, "Something", "Abbey Road")))
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }

        val albums = AllAlbumPagingSource(fake<ExceptionHandler>(), GetNameUseCase(dispatchers, repository))
            .load(PagingSource.LoadParams.Refresh(null, 20)) as PagingSource.LoadResult.Page
        // Two songs on 'Rubber Soul' still give one album entry, and names come back in
        // alphabetical order.
        assertEquals(listOf("Abbey Road", "Rubber Soul"), albums.data.map { it.albumName })

        val viewModel = EachAlbumSongViewModel(fake<ExceptionHandler>(), SearchUseCase(dispatchers, repository))
        viewModel.loadSongOfAlbum("Rubber Soul")
        // The looper is idled so the state set by loadSongOfAlbum can be read.
        shadowOf(Looper.getMainLooper()).idle()
        // Songs are read by title and must be only those of 'Rubber Soul'.
        assertEquals(listOf("Girl", "Michelle"), (viewModel.songsState.value as Result.Success).value.map { it.title })
    }
}
