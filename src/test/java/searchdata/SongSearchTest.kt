/*
 * Stores three songs through the real BaseChordCacheSourceImpl in a fresh Realm and checks,
 * through the repository, which field each search use case matches and in what order. It then
 * saves a sort order and reads back both the order and the sorted catalogue. Each result list is
 * mapped to the one field that proves the match, such as album or artist.
 */
package searchdata

import app.account.AccountApi
import app.account.SessionStore
import app.chord.cache.BaseChordCacheSourceImpl
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.chords.ChordSortOrder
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
import testsupport.fake

/** The search tabs and the all-songs sort, each through its use case over the stored catalogue. */
@RunWith(RobolectricTestRunner::class)
class SongSearchTest {
    private val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
    /**
     * The fake passed in answers strip with its first argument unchanged.
     */
    private val dao = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), fake("strip" to { it[0] }))
    private val repository = BaseChordRepositoryImpl(fake<ChordCache>(), dao, fake<SessionStore>(), fake<AccountApi>())

    private fun song(id: Long, name: String, artist: String, album: String) =
        BaseChord(ChordId(id), name, artist, album, ChordEvent.Idle, 1, "", false, "")

    private fun <I, O> run(useCase: app.usecase2.UseCase<I, O>, input: I) = runBlocking { useCase.execute(input) }

    @Test
    fun `each search tab looks in its own field`() {
        // Deletes the Realm file of this configuration first, so songs from another test cannot
        // show up in the lists.
        Realm.deleteRealm(RealmConfiguration.Builder().schemaVersion(5).migration(AppRealmMigration()).build())
        runBlocking { dao.insertAll(listOf(song(1, "Love Me Do", "Beatles", "Please"), song(2, "Lovely", "Lovers", "Love Songs"), song(3, "Help", "Beatles", "Help"))) }
        // Song 3 keeps the name Help but its title becomes love is all, so the lowercase query
        // below returning only Help shows that ResultLoader matches this title.
        dao.updateTitle(3, "love is all")
        assertEquals(listOf("Love Me Do", "Lovely"), run(SuggestionLoader(dispatchers, repository), "Love").map { it.name })
        assertEquals(listOf("Love Songs"), run(GetByKeyUseCase(dispatchers, repository), "Love").map { it.album })
        assertEquals(listOf("Lovers"), run(GetByNameUseCase(dispatchers, repository), "Love").map { it.artist })
        assertEquals(listOf("Help"), run(ResultLoader(dispatchers, repository), "love").map { it.name })
        assertEquals(listOf("Help", "Love Me Do"), run(FindByNameUseCase(dispatchers, repository), "Beatles").map { it.name })

        run(SaveStateUseCase(dispatchers, repository), ChordSortOrder.TIME_DSC)
        assertEquals(ChordSortOrder.TIME_DSC, run(GetAllUseCase(dispatchers, repository), Unit))
        // Songs were inserted as 1, 2, 3 and come back as 3, 2, 1 under TIME_DSC.
        assertEquals(listOf("Help", "Lovely", "Love Me Do"), run(GetSelectionUseCase(dispatchers, repository), Unit).map { it.name })
    }
}
