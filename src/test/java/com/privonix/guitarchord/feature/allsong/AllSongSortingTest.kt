package com.privonix.guitarchord.feature.allsong

import androidx.paging.PagingSource
import app.account.AccountApi
import app.account.SessionStore
import app.allsong.AllSongPagingSource
import app.allsong.ui.setNameSortingCoroutine
import app.chord.cache.BaseChordCacheSourceImpl
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.crash.ExceptionHandler
import app.migration.AppRealmMigration
import app.repository2.BaseChordRepositoryImpl
import app.repository2.ChordCache
import app.usecase2.DispatcherProvider
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import searchdata.GetAllUseCase
import searchdata.GetSelectionUseCase
import searchdata.SaveStateUseCase
import testsupport.fake

/** Sorting the all-songs list by name flips its order, and the listing pages it 20 at a time. */
@RunWith(RobolectricTestRunner::class)
class AllSongSortingTest {
    @Test
    fun `name sort toggles the order of the paged song list`() = runBlocking {
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        val dao = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), fake("strip" to { it[0] }))
        val repository = BaseChordRepositoryImpl(fake<ChordCache>(), dao, fake<SessionStore>(), fake<AccountApi>())
        val names = (10..34).map { "Song $it" }
        dao.insertAll(names.mapIndexed { i, name -> BaseChord(ChordId(i + 1L), name, "Singer", "Album", ChordEvent.Idle, 1, "", false, "") })
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
        val viewModel = AllSongViewModel(fake<ExceptionHandler>(), GetAllUseCase(dispatchers, repository), SaveStateUseCase(dispatchers, repository))
        val source = AllSongPagingSource(fake<ExceptionHandler>(), GetSelectionUseCase(dispatchers, repository))
        suspend fun page(key: Int?) = source.load(PagingSource.LoadParams.Refresh(key, 20)) as PagingSource.LoadResult.Page

        setNameSortingCoroutine(viewModel)
        val first = page(null)
        val second = page(first.nextKey)
        assertEquals(names.reversed(), (first.data + second.data).map { it.title })
        assertEquals(20, first.data.size)

        setNameSortingCoroutine(viewModel)
        assertEquals(names.take(20), page(null).data.map { it.title })
    }
}
