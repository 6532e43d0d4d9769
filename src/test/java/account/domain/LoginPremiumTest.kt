/*
 * Runs the log-in, user, favourites and session use cases over an AccountManager built on a fake
 * API, a fake DAO and a Robolectric user cache. The fakes answer by method name. The DAO fake
 * records every favourite flag it receives, so the test can check the order in which local and
 * server favourites were written.
 */
package account.domain

import app.account.AccountApi
import app.account.AccountManager
import app.chords.BaseChord
import app.chords.ChordEvent
import app.chords.ChordId
import app.cache.user.UserCache
import app.repository2.ChordDao
import app.usecase2.DispatcherProvider
import app.userpermit.Permit
import app.userpermit.PermitId
import app.userpermit.User
import app.userpermit.UserId
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.fake

/** Log-in: the server's favourites replace the local ones, and premium (no ads) follows the user's permits. */
@RunWith(RobolectricTestRunner::class)
class LoginPremiumTest {
    /**
     * A minimal BaseChord in which only the id matters to these checks.
     */
    private fun song(id: Long) = BaseChord(ChordId(id), "", "", "", ChordEvent.Idle, 0, "", true, "")
    /**
     * Each updateSongStatus call on the fake DAO is appended here as an (id, favourite) pair.
     */
    private val flags = mutableListOf<Pair<Long, Boolean>>()
    private var permits = emptyList<Permit>()
    private val session = UserCache(RuntimeEnvironment.getApplication())
    /**
     * The login lambda reads permits when it is called, so changing permits later changes the next
     * log-in's user.
     */
    private val api = fake<AccountApi>(
        "login" to { User(UserId(1), "n", it[0] as String, permits) }, "isLoggedIn" to { true },
        "getSavedItems" to { listOf(song(5)) },
    )
    /**
     * Locally recent song 2 and the server's saved song 5 keep the two sides apart in flags.
     */
    private val dao = fake<ChordDao>("getRecentSongs" to { arrayListOf(song(2)) }, "updateSongStatus" to { flags += it[0] as Long to it[1] as Boolean })
    private val accounts = AccountManager(api, session, dao)
    /**
     * Unconfined starts the use case work in the runBlocking thread, with no switch to another
     * dispatcher.
     */
    private val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }

    /**
     * Logs in, then returns GetUserUseCase's Boolean, which the test reads as the premium state.
     */
    private fun logInAndCheckPremium(): Boolean = runBlocking {
        LoginUseCase(accounts, dispatchers).execute(LoginUseCase.Params("a@b.c", "pw"))
        GetUserUseCase(accounts, dispatchers).execute(Unit)
    }

    @Test
    fun `login replaces local favourites with the account's and grants premium only with a permit`() {
        assertEquals(false, logInAndCheckPremium())
        // Song 2 is written as not favourite first, then the account's song 5 as favourite.
        assertEquals(listOf(2L to false, 5L to true), flags)
        // The next log-in's user carries a premium permit.
        permits = listOf(Permit(PermitId(1), "premium", "", LocalDateTime.of(2030, 1, 2, 3, 4, 5)))
        assertEquals(true, logInAndCheckPremium())
        // GetFavouritesUseCase yields the logged-in User together with its permits.
        assertEquals(User(UserId(1), "n", "a@b.c", permits), runBlocking { GetFavouritesUseCase(accounts, dispatchers).execute(Unit) })
        runBlocking { RefreshSessionUseCase(accounts, dispatchers).execute(Unit) }
        // After RefreshSessionUseCase, GetUserUseCase returns false even though the permit list
        // has not changed.
        assertEquals(false, runBlocking { GetUserUseCase(accounts, dispatchers).execute(Unit) })
    }
}
