/*
 * Builds ChordRepository from fakes that read mutable fields of the test. Each test steers the
 * cache, the dirty flag, the network fetch and the unlock sources by assigning those fields before
 * calling fetchLyrics or isUnlocked. JUnit makes a new instance per test, so each test starts with
 * a version-1 sheet in the cache and a fetch that returns version 2.
 */
package app.repository

import app.account.AccountApi
import app.account.SessionStore
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.repository2.ChordDao
import app.tabs.model.TabsModel
import app.usecase2.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.errors.ConflictException
import network.errors.RateLimitException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import repository.SongVisitRepository
import testsupport.fake
import usecase.LoadSongTabsById

/** Opening a song's chord sheet: cache, network and the sheet's unlock rule. */
class ChordRepositoryTest {
    private fun sheet(version: Int) = TabsModel(ChordId(7), "song", "artist", null, null, null, null, null, null, version)
    private var stored: TabsModel? = sheet(1)
    private var dirty = false
    /**
     * Assigning a throwing lambda here makes the next network fetch fail with that exception.
     */
    private var fetch: () -> TabsModel? = { sheet(2) }
    /**
     * Holds the arguments of each factory call as version, tab id, online.
     */
    private val requests = mutableListOf<List<Any?>>()
    private var unlockedUntilExpiry = false
    private var loggedIn = false
    private val store = fake<ChordSettingsStore>(
        "getChord" to { stored }, "saveChord" to { stored = it[0] as TabsModel }, "isDirty" to { dirty },
        "isUnlocked" to { unlockedUntilExpiry },
    )
    private val factory = object : ChordFactory {
        // The call is recorded only after fetch returns, so a throwing fetch leaves requests
        // unchanged.
        override fun create(version: Int, tabId: Long, online: Boolean) = fetch().also { requests += listOf(version, tabId, online) }
    }
    private val repository = ChordRepository(
        fake<ChordDao>(), factory, store, fake<SongVisitRepository>("recordVisit" to { true }),
        fake<AccountApi>("isLoggedIn" to { loggedIn }), fake<SessionStore>("isRemembered" to { true }),
    )

    @Test
    fun `a sheet is fetched with the cached version and a new-visit flag, and kept`() {
        assertEquals(2, repository.fetchLyrics(7)!!.version)
        // The cached version 1 goes out along with tab 7 and true.
        assertEquals(listOf(listOf(1, 7L, true)), requests)
        assertEquals(2, stored!!.version)
    }

    @Test
    fun `the cache answers while dirty, and failures fall back to it except conflicts and rate limits`() {
        dirty = true
        // While the cache is dirty, it answers and version 1 comes back.
        assertEquals(1, repository.fetchLyrics(7)!!.version)
        dirty = false
        fetch = { throw IllegalStateException() }
        // An ordinary failure falls back to the cached version 1, a conflict gives null, and a
        // rate limit is rethrown.
        assertEquals(1, repository.fetchLyrics(7)!!.version)
        fetch = { throw ConflictException() }
        assertNull(repository.fetchLyrics(7))
        fetch = { throw RateLimitException() }
        assertEquals(RateLimitException::class, runCatching { repository.fetchLyrics(7) }.exceptionOrNull()!!::class)
    }

    @Test
    fun `a song whose sheet the server refuses opens as its image alone`() {
        val song = BaseChord(ChordId(7), "song", "artist", "", ChordEvent.Idle, 0, "https://img", false, "")
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
        // The song comes from a different ChordRepository type, while the sheet comes from the
        // repository under test.
        val load = LoadSongTabsById(dispatchers, fake<repositories.ChordRepository>("getSongById" to { song }), repository)
        assertEquals(LoadSongTabsById.Result.Success(song, sheet(2)), runBlocking { load.execute(ChordId(7)) })
        fetch = { throw ConflictException() }
        // Once the sheet fetch yields null, the result still carries the song, with no sheet.
        assertEquals(LoadSongTabsById.Result.Failure(song), runBlocking { load.execute(ChordId(7)) })
    }

    @Test
    fun `the sheet is unlocked for premium accounts or until the rewarded expiry`() {
        assertEquals(false, repository.isUnlocked())
        unlockedUntilExpiry = true
        assertEquals(true, repository.isUnlocked())
        unlockedUntilExpiry = false
        loggedIn = true
        assertEquals(true, repository.isUnlocked())
    }
}
