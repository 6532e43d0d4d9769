/*
 * Checks that the tuning mode written by HistoryWriter is what HistoryLoadOne reads next, over the
 * app's tuning preferences, and that an empty store reads STANDARD.
 */
package fenrorio

import org.robolectric.RuntimeEnvironment
import app.mode.ModeProviderDelegate
import app.settings.TuningPreferences
import app.usecase2.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tuning.TuningMode

/** The tuner keeps the chosen tuning mode across starts, and reads STANDARD when none is stored. */
@RunWith(RobolectricTestRunner::class)
class TuningHistoryTest {
    private val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
    /**
     * A new delegate for each call, like a separate start, so only the stored preferences carry
     * the mode over.
     */
    private fun settings() = ModeProviderDelegate(TuningPreferences(RuntimeEnvironment.getApplication()))
    /**
     * first() takes the single value the load emits and ends the collection.
     */
    private fun load() = runBlocking { HistoryLoadOne(settings(), dispatchers).execute(Unit).first() }

    @Test
    fun `the chosen tuning mode is read back by a later start`() {
        // Read before anything is written, so this is the value when no mode is stored.
        assertEquals(TuningMode.STANDARD, load())
        runBlocking { HistoryWriter(settings(), dispatchers).execute(TuningMode.BASS_FIVE_TENOR) }
        assertEquals(TuningMode.BASS_FIVE_TENOR, load())
    }
}
