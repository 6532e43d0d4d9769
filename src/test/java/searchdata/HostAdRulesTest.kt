/*
 * Drives the searchdata ad use cases over a BaseChordRepositoryImpl built on a real
 * BaseChordCacheSourceImpl and reflective fakes. Each test checks one rule by the sequence of
 * answers it gives: the interstitial limit and its reset, the ad tier rotation, how often the
 * adblock probe runs, and whether the pending popup is hidden for a remembered session. The fakes
 * read the test's fields, so a field changed mid-test changes the later answers.
 */
package searchdata

import app.account.AccountApi
import app.account.SessionStore
import app.chords.AdsPriority
import app.chords.CustomAds
import app.chords.CustomAdsId
import app.repository2.BaseChordRepositoryImpl
import app.repository2.ChordCache
import app.chord.cache.BaseChordCacheSourceImpl
import app.usecase2.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.fake

/** The host screen's interstitial, ad-tier, adblock and custom-ad rules, through the use cases over the song repository. */
@RunWith(RobolectricTestRunner::class)
class HostAdRulesTest {
    private var premium = false
    private val popup = CustomAds(CustomAdsId(1), "", "", "", "", 2, true, 0, emptyList())
    private val dao = BaseChordCacheSourceImpl(RuntimeEnvironment.getApplication(), fake())
    private val cache = fake<ChordCache>("isOffline" to { true }, "getPendingChord" to { popup })
    /**
     * The SessionStore fake reads premium at each call, not once, which is what lets the popup
     * test flip it between two calls.
     */
    private val repository = BaseChordRepositoryImpl(cache, dao, fake<SessionStore>("isRemembered" to { premium }), fake<AccountApi>())
    private val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }

    private fun <O> run(useCase: app.usecase2.UseCase<Unit, O>) = runBlocking { useCase.execute(Unit) }

    @Test
    fun `an interstitial is due once the song views reach the limit, and a shown ad restarts the count`() {
        // Each of the four steps reads the flag before incrementing, so the flag is seen after 0,
        // 1, 2 and 3 increments; only the fourth read, after three, is true.
        val due = List(4) { run(IsLimitReachedUseCase(dispatchers, repository)).also { run(IncrementCounterUseCase(dispatchers, repository)) } }
        assertEquals(listOf(false, false, false, true), due)
        run(ClearCounterUseCase(dispatchers, repository))
        assertEquals(false, run(IsLimitReachedUseCase(dispatchers, repository)))
    }

    @Test
    fun `each load attempt steps the ad tier down and wraps to the highest`() {
        val tiers = List(4) { run(GetItemsUseCase(dispatchers, repository)).also { run(ResetCounterUseCase(dispatchers, repository)) } }
        assertEquals(listOf(AdsPriority.HIGHEST_ADS, AdsPriority.MID_ADS, AdsPriority.LOWEST_ADS, AdsPriority.HIGHEST_ADS), tiers)
    }

    @Test
    fun `only every sixth start probes the ads server, and an unreachable one blocks`() {
        // Six starts in a row: the first five report no block, and the sixth, the one that probes,
        // reports a block.
        assertEquals(listOf(false, false, false, false, false, true), List(6) { run(GetSummaryUseCase(dispatchers, repository)) })
    }

    @Test
    fun `a popup marked skip-on-premium is hidden from premium users`() {
        assertEquals(popup, run(GetListUseCase(dispatchers, repository)))
        premium = true
        assertNull(run(GetListUseCase(dispatchers, repository)))
    }
}
