package com.privonix.guitarchord.feature.tuner

import android.media.AudioRecord
import app.crash.CrashlyticsExceptionHandler
import app.mode.ModeProviderDelegate
import app.result.Result
import app.settings.TuningPreferences
import app.usecase2.DispatcherProvider
import fenrorio.HistoryLoadOne
import fenrorio.HistoryWriter
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testsupport.Screens
import tuning.TuningMode
import tuning.TuningStatus
import kotlin.math.PI
import kotlin.math.sin

/** The tuner hears a 110 Hz tone through the microphone and shows the A string of standard tuning as in tune. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TunerTest.ToneMicrophone::class])
class TunerTest {
    /** A microphone playing 110 Hz, with a device's minimum buffer (Robolectric's default asks for a quarter second). */
    @Implements(AudioRecord::class)
    class ToneMicrophone {
        private var n = 0

        @Implementation
        fun native_start(event: Int, session: Int) = 0

        @Implementation
        fun native_read_in_byte_array(data: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
            for (i in 0 until size / 2) {
                val v = (8000 * sin(2 * PI * 110.0 * n++ / 22050)).toInt()
                data[off + 2 * i] = v.toByte()
                data[off + 2 * i + 1] = (v shr 8).toByte()
            }
            return size / 2 * 2
        }

        companion object {
            @JvmStatic
            @Implementation
            fun native_get_min_buff_size(rate: Int, channels: Int, format: Int) = 3584
        }
    }

    @Test
    fun `a 110 Hz tone reads as the A string in tune`() {
        val settings = ModeProviderDelegate(TuningPreferences(RuntimeEnvironment.getApplication()))
        val io = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.IO }
        val viewModel = TunerViewModel(CrashlyticsExceptionHandler(), HistoryLoadOne(settings, io), HistoryWriter(settings, io))

        viewModel.getTuningMode()
        assertEquals(TuningMode.STANDARD, Screens.waitFor(5_000) { (viewModel.modeLiveData.value as? Result.Success)?.value })
        viewModel.startAudioProcessing()
        val reading = Screens.waitFor(5_000) { (viewModel.statusLiveData.value as? Result.Success)?.value }
        viewModel.tunerState?.stop()

        assertEquals("A", reading.pitch.noteName)
        assertEquals(110.0, reading.frequency, 0.3)
        assertTrue(reading.state.toString(), reading.state is TuningStatus.AccurateState)
    }
}
